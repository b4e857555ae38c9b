/*
 * Gives the stored-chat coroutine body short names for entity, query and library types. Thin
 * static wrappers let Java-style code reach Kotlin extension functions, top-level values and the
 * snapshot enter/leave pair. None of the wrappers keeps state, and each forwards to a single call.
 */
package unnamed

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prisarex.lmplayground.data.ChatMessageEntity
import com.prisarex.lmplayground.data.ChatSessionEntity
import com.prisarex.lmplayground.data.SystemPromptEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation

// The names ChatCoroutine's stored-chat body uses for the app's rows, queries and the library
// calls it makes; each is the class or call it stands for.

typealias SuspendLambdaBase = SuspendBodyBase
typealias Cont = Continuation<Any?>

typealias ChatRecord = ChatSessionEntity
typealias MessageEntity = ChatMessageEntity
typealias PromptTemplate = SystemPromptEntity
typealias LoadedModel = ModelRef
typealias QueryLambda = DatabaseOperation
typealias DbUtil = DatabaseUtil
typealias GenerationLambda = GenerationBlock
typealias ObservableList = SnapshotStateList<ChatMessage>
typealias MutableSnapshotBase = MutableSnapshot

/** The model a stored chat was held with (its name, then its file), which the chat asks to switch to. */
typealias ModelSwitchRequest = Pair<String, String>

/** A value built by a merged lambda class of the given kind (kind 20: parsed JSON). */
class KindHolder(kind: Int, @JvmField val value: Any?)

/**
 * This is the same object the coroutine machinery returns, so identity checks against it work,
 * like the one in SuspendBodyBase.
 */
object CoroutineMarkers {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/**
 * ResultUtils and ResultChecks forward to the same call, so either name behaves the same.
 */
object ResultUtils {
    @JvmStatic fun throwOnFailure(result: Any?) = ResultFailures.throwOnFailure(result)
}

object ResultChecks {
    @JvmStatic fun throwOnFailure(result: Any?) = ResultFailures.throwOnFailure(result)
}

object IterableUtils {
    /**
     * Example: a list of 3 gives 3, while an Iterable that is not a Collection is never iterated
     * and gives 10.
     */
    @JvmStatic fun sizeOrDefault(items: Iterable<*>) = if (items is Collection<*>) items.size else 10
}

object StringExt {
    @JvmStatic fun isBlank(text: String) = text.isBlank()
    /**
     * removePrefix returns text unchanged when it does not start with prefix; for example, "abc"
     * with prefix "x" stays "abc".
     */
    @JvmStatic fun removePrefix(text: String, prefix: String) = text.removePrefix(prefix)
}

object NumberParsing {
    /**
     * Gives null for text that is not a plain integer or that overflows Int, for example "12a" or
     * "3000000000".
     */
    @JvmStatic fun toIntOrNull(text: String) = text.toIntOrNull()
}

object EmptyMapHolder {
    @JvmField val INSTANCE: Map<String, String> = emptyMap()
}

object DispatcherHolder {
    @JvmField val BACKGROUND: CoroutineContext = Dispatchers.Default
}

/**
 * The block starts on the caller's thread without dispatch; only the inner withContext moves it to
 * context.
 */
object CoroutineBuilders {
    /** Runs [block] in [context]; returns its result, or COROUTINE_SUSPENDED and resumes [completion] later. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun withContext(context: CoroutineContext, block: Any, completion: Cont): Any? =
        suspend { kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?) }
            .startCoroutineUninterceptedOrReturn(completion)
}

object Snapshots {
    @JvmStatic fun current(): Snapshot = Snapshot.current
}

/**
 * Calls must pair up: keep what makeCurrent returns and pass it here while the entered snapshot is
 * still current, because this leaves whatever Snapshot.current is at the time.
 */
@OptIn(ExperimentalComposeApi::class)
object SnapshotBase {
    /** Leaves the snapshot entered by [makeCurrent], making [previous] current again. */
    @JvmStatic fun restoreCurrent(previous: Snapshot?) = Snapshot.current.unsafeLeave(previous)
}

/**
 * Returns the snapshot that was current before entering, which restoreCurrent needs later.
 */
@OptIn(ExperimentalComposeApi::class)
fun MutableSnapshot.makeCurrent(): Snapshot? = unsafeEnter()
