/*
 * Adapts the Compose runtime, the activity result API and the window metrics library to the small
 * types the conversation screen passes around. Most wrappers delegate straight to the object they
 * hold, so reading a ReadState or a MessageItems sees the live value underneath. TaskScope ties a
 * coroutine scope to the composition's lifetime. SuspendBody lets a plain two-argument call start
 * a suspend body.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The names the conversation screen's compiled code gives Compose's states and its few other
// library objects; each stands for the real object it wraps.

/** A state the screen reads (Compose's State). */
interface StateValue : State<Any?>

/** A state the screen writes too (Compose's MutableState). */
interface MutableStateValue : StateValue, MutableState<Any?>

/** A state that is only read (derivedStateOf, an animation). */
class ReadState(state: State<Any?>) : StateValue, State<Any?> by state

/** The message list: the chat's snapshot list, read through. */
class MessageItems(list: List<Any?>) : List<Any?> by list

/** The screen's coroutine scope (rememberCoroutineScope): cancelled when the composition forgets it. */
class TaskScope(@JvmField val scope: CoroutineScope) : androidx.compose.runtime.RememberObserver {
    /**
     * Nothing to start: the scope is live from construction, and only leaving the composition ends
     * it.
     */
    override fun onRemembered() {}

    override fun onForgotten() = scope.cancel()

    /**
     * Abandoned means the remembered value was never put into effect, for instance when the
     * composition failed; the scope is cancelled all the same, so its work does not outlive the
     * screen.
     */
    override fun onAbandoned() = scope.cancel()
}

/** The top bar's colours (TopAppBarColors): container, scrolled container, navigation, title, action, subtitle. */
class TopBarColors(@JvmField val containerColor: Long, @JvmField val scrolledContainerColor: Long, @JvmField val navigationIconContentColor: Long, @JvmField val titleContentColor: Long, @JvmField val actionIconContentColor: Long, @JvmField val subtitleContentColor: Long)

/** The top bar's default colours. */
object TopBarDefaults {
    /**
     * Fills the six slots in constructor order: surface as container, surfaceContainerHighest once
     * scrolled, onSurface for navigation and title, and onSurfaceVariant for actions and subtitle.
     */
    @JvmStatic
    fun colors(colors: SchemeColors): TopBarColors = TopBarColors(colors.surface, colors.surfaceContainerHighest, colors.onSurface, colors.onSurface, colors.onSurfaceVariant, colors.onSurfaceVariant)
}

/** The activity the screen measures its window in. */
interface WindowHost

/** The window's size in pixels (WindowMetricsCalculator). */
class WindowMetricsSource {
    class Metrics(@JvmField val bounds: Bounds)

    class Bounds(private val rect: Rect) {
        fun toRect(): Rect = rect
    }

    /**
     * The second argument is ignored, and the activity must really be an Activity or the cast
     * throws. The bounds describe the window at call time, so a resize or rotation needs a fresh
     * call.
     */
    fun computeCurrentWindowMetrics(activity: WindowHost, unused: Any?): Metrics =
        Metrics(Bounds(WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity as Activity).bounds))

    companion object {
        @JvmField val INSTANCE = WindowMetricsSource()
    }
}

object LegacyWindowMetrics {
    @JvmField val calculator = WindowMetricsSource.INSTANCE
}

class WindowMetricsArgs(@JvmField val value: Any?)

object WindowMetricsDefaults {
    @JvmField val NONE = WindowMetricsArgs(null)
}

/** A size in pixels, packed as Compose packs a Size. */
class SizeValue(private val packed: Long) {
    fun value(): Long = packed
}

/** DpSize's parts. */
object DpSizeParts {
    /**
     * Height is in the low 32 bits and width in the high 32, each as a Float's raw bits; for
     * example 0x42C8000043480000 gives width 100f and height 200f.
     */
    @JvmStatic
    fun height(size: Long): Float = Float.fromBits(size.toInt())

    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())
}

/** A Dp value: compare compares, equal tests equality. */
class DpValue(@JvmField val value: Float) : Comparable<DpValue> {
    override fun compareTo(other: DpValue): Int = value.compareTo(other.value)

    companion object {
        @JvmStatic
        fun compare(x: Float, y: Float): Int = x.compareTo(y)

        @JvmStatic
        fun equal(x: Float, y: Float): Boolean = x == y
    }
}

/** Window width size classes: 0 compact, 1 medium, 2 expanded, in order of their breakpoints. */
data class WindowWidthClass(@JvmField val value: Int) {
    companion object {
        /**
         * Listed from 2 down to 0; as data classes, two instances with one value are equal, so the
         * set holds exactly these three and tests membership by value.
         */
        @JvmField val breakpoints = listOf(WindowWidthClass(2), WindowWidthClass(1), WindowWidthClass(0))
        @JvmField val all = breakpoints.toSet()
    }
}

/** Window height size classes, as [WindowWidthClass]. */
data class WindowHeightClass(@JvmField val value: Int) {
    companion object {
        @JvmField val breakpoints = listOf(WindowHeightClass(2), WindowHeightClass(1), WindowHeightClass(0))
        @JvmField val all = breakpoints.toSet()
    }
}

/** Launches an activity for a result (ActivityResultLauncher): a photo request or the camera's file uri. */
class MediaResultLauncher(private val launcher: ActivityResultLauncher<*>) {
    @Suppress("UNCHECKED_CAST")
    fun launch(input: Any?) {
        // Any PhotoPickRequest becomes an image-only picker request, whatever its mode and
        // mediaType hold. Any other input, such as the camera's file uri, is passed on unchanged
        // and must match the launcher's own input type, because the cast is unchecked.
        val request = if (input is PhotoPickRequest) PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build() else input
        (launcher as ActivityResultLauncher<Any?>).launch(request)
    }
}

/** A photo picker request: its mode and the media type. */
class PhotoPickRequest {
    @JvmField var mode: Any? = null
    @JvmField var mediaType: Any? = null
}

object PickerInitialMode {
    @JvmField val mode: Any = "single"
}

object PickerImageMode {
    @JvmField val mode: Any = "single"
}

/** The view model's storage folder. */
class StorageRef(@JvmField val folder: ModelStorage)

/** A stored model the picker offers, and whether it can be chosen. */
class SuggestionItem(@JvmField val model: ModelRef, @JvmField val enabled: Boolean)

/** The error the message list shows under the messages. */
class ErrorState(@JvmField val message: String)

/** A coroutine body run by Compose (LaunchedEffect) or launched in a scope. */
abstract class SuspendBody : (Any?, Any?) -> Any? {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend CoroutineScope.() -> Unit = { run(this) }
        return body.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, completion as Continuation<Unit>)
    }
}
