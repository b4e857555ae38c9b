/*
 * Gathers small static helpers that the chat code calls by name, each passing straight through to
 * a Kotlin standard-library, Room-free or lifecycle call. It also holds the plain value classes
 * that travel between the chat's parts: tool calls, pending messages, notification requests and
 * key-value pairs. The file keeps one piece of shared state, the process-wide message id counter.
 * ModelRefs is the one helper with logic of its own: it attaches a vision projector to a model
 * when a file named after the model is stored.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicLong

// Static hosts the chat's compiled code calls under these names: each is the Kotlin standard
// library or coroutines call the name stands for.

/** A one-argument function (Kotlin's Function1), as the merged callback classes implement it. */
interface ValueFunction : ResultCallback, ValueCallback, (Any?) -> Any?

/** Unit, as the callback classes return it (its INSTANCE). */
object UnitResult

/** The ids of the chat's messages, unique in the process. */
object MessageIdCounter {
    /**
     * AtomicLong starts at 0, and its increments are atomic, so threads taking ids at the same
     * time never receive the same value.
     */
    @JvmField
    val sequence = AtomicLong()
}

/** A key and its value, as mapOf takes them. */
class KeyValue(@JvmField val key: String, @JvmField val value: Any?)

object HashUtil {
    /**
     * For example, combineInt(3, 1, 31) gives (1 + 3) * 31 = 124. Int arithmetic wraps on overflow
     * instead of failing.
     */
    @JvmStatic fun combineInt(value: Int, hash: Int, factor: Int) = (hash + value) * factor
    @JvmStatic fun combineLong(value: Long, hash: Int, factor: Int) = (hash + value.hashCode()) * factor
    @JvmStatic fun combineFloat(value: Float, hash: Int, factor: Int) = (hash + value.hashCode()) * factor
}

object StringUtil {
    /**
     * Here only the string's hash is multiplied, so hashCombine("a", 1, 31) gives 1 + 97 * 31 =
     * 3008.
     */
    @JvmStatic fun hashCombine(value: String, hash: Int, factor: Int) = hash + value.hashCode() * factor
}

object StringSearch {
    @JvmStatic fun contains(text: String, part: String, ignoreCase: Boolean) = text.contains(part, ignoreCase)
}

object TextSearch {
    @JvmStatic fun indexOf(text: String, part: String, start: Int, ignoreCase: Boolean, mask: Int) = text.indexOf(part, start, ignoreCase)
    @JvmStatic fun contains(text: String, part: String, ignoreCase: Boolean) = text.contains(part, ignoreCase)
}

object StringChecks {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}

object StringUtils {
    @JvmStatic fun trim(text: String): CharSequence = text.trim()
    @JvmStatic fun removeSuffix(text: String, suffix: String) = text.removeSuffix(suffix)
}

object MathUtils {
    @JvmStatic fun clamp(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
    @JvmStatic fun clampInt(value: Int, min: Int, max: Int) = value.coerceIn(min, max)
}

object CollectionUtils {
    @JvmStatic fun last(items: List<*>): Any? = items.last()
    @JvmStatic fun lastOrNull(items: List<*>): Any? = items.lastOrNull()
    @JvmStatic fun toList(items: Iterable<*>): List<*> = items.toList()
    @JvmStatic fun copyOf(items: Collection<*>): ArrayList<Any?> = ArrayList(items)
    /**
     * The result lists the first collection's items, then the second's, in a new list, and neither
     * input is changed.
     */
    @JvmStatic fun concat(first: Collection<*>, second: Collection<*>): ArrayList<Any?> = ArrayList<Any?>(first).apply { addAll(second) }
    @JvmStatic fun joinToString(items: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: FrameFunction, mask: Int) =
        items.joinToString(separator, prefix ?: "", postfix ?: "") { transform.invoke(it).toString() }
}

object MapUtils {
    @JvmStatic fun mutableCopy(map: Map<*, *>): MutableMap<Any?, Any?> = LinkedHashMap(map)

    /**
     * The LinkedHashMap keeps the entries' order. If a key appears twice, the later value wins.
     */
    @JvmStatic fun mapOf(entries: Array<KeyValue>): Map<String, Any?> = entries.associateTo(LinkedHashMap()) { it.key to it.value }
}

object RuntimeHelpers {
    @JvmStatic fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int) = input.copyTo(output, bufferSize)
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second
}

object CloseableUtils {
    /** Closes [closeable] after [cause], keeping a failure to close as a suppressed exception. */
    @JvmStatic fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        // Without a cause, a failure to close propagates to the caller. With a cause, the close
        // failure is attached to that cause and not thrown from here.
        if (cause == null) closeable.close() else try {
            closeable.close()
        } catch (closeError: Throwable) {
            cause.addSuppressed(closeError)
        }
    }
}

object ScopeUtils {
    @JvmStatic fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/**
 * Where a model's vision projector is: beside the model in the storage folder, named
 * "mmproj-" and the model's file name.
 */
object ModelRefs {
    @JvmStatic
    fun resolve(model: ModelRef, storedFiles: Set<String>): ModelRef {
        val projector = "mmproj-" + model.filename
        // For a model file "m.gguf", the projector name is "mmproj-m.gguf". When that name is
        // among storedFiles, a new ModelRef carries it; otherwise the same model object is
        // returned unchanged.
        return if (projector in storedFiles) ModelRef(model.name, model.filename, model.downloadSource, model.url, projector, null) else model
    }
}

/** One call of a tool in a reply, with the thinking that came before it (on the first call). */
class ToolCall @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val arguments: String,
    @JvmField val timestampMs: Long,
    @JvmField val precedingThinking: String? = null,
    @JvmField val thinkingDurationSeconds: Int = 0,
    @JvmField val thinkingTokens: Int = 0,
)

/** What the ready notification of a finished turn shows. */
class ChatRequest(@JvmField val title: String)

/** A message the screen hands on to be sent: its text and the attached image, if any. */
class PendingMessage(@JvmField val attachment: Any?, @JvmField val text: String)
