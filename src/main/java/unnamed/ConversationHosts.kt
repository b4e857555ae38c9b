package unnamed

import android.app.Activity
import android.graphics.Rect
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The names the conversation screen's compiled code gives Compose's states and its few other
// library objects; each stands for the real object it wraps.

/** A state the screen reads (Compose's State). */
interface StateValue : State<Any?>

interface q43 : StateValue

/** A state the screen writes too (Compose's MutableState). */
interface MutableStateValue : StateValue, MutableState<Any?>

open class s92(state: MutableState<Any?>) : pz1(state)

/** Compose's mutableStateOf under the screen's state names. */
class StateBox(initial: Any?) : s92(mutableStateOf(initial))

/** An existing Compose state under the screen's state names. */
class StateRef(state: MutableState<Any?>) : s92(state)

/** A state that is only read (derivedStateOf, an animation). */
class ReadState(state: State<Any?>) : q43, State<Any?> by state

/** The message list: the chat's snapshot list, read through. */
class p23(list: List<Any?>) : List<Any?> by list

/** The message list's scroll position (LazyListState). */
open class MessageListState(@JvmField val state: LazyListState)

class ok1(state: LazyListState) : MessageListState(state)

/** The measured height of a bar in pixels (mutableIntStateOf). */
open class MeasuredSize(value: Int) {
    private val state = mutableIntStateOf(value)
    fun h(): Int = state.intValue
    fun i(value: Int) {
        state.intValue = value
    }
}

class p92(value: Int) : MeasuredSize(value)

/** The screen's coroutine scope (rememberCoroutineScope). */
open class TaskScope(@JvmField val scope: CoroutineScope)

class w90(scope: CoroutineScope) : TaskScope(scope), androidx.compose.runtime.RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = scope.cancel()

    override fun onAbandoned() = scope.cancel()
}

/** The input field's handle. */
class InputValue : InputFieldState()

/** Whether the bars may blur (HazeState). */
class e31(blurEnabled: Boolean) : ConversationColors(blurEnabled)

/** The bars' frosted style (HazeStyle). */
class f31(backgroundColor: Long, tints: List<*>, blurRadius: Float, noiseFactor: Float, fallbackTint: h31?) :
    ConversationTheme(backgroundColor, tints, blurRadius, noiseFactor, fallbackTint)

/** The top bar's colours (TopAppBarColors): container, scrolled container, navigation, title, action, subtitle. */
open class InsetsSpec

class nl3(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long, @JvmField val f: Long) : InsetsSpec()

/** The top bar's default colours. */
object ol3 {
    @JvmField val a = 1f

    @JvmStatic
    fun a(colors: sy): nl3 = nl3(colors.p, colors.G, colors.q, colors.q, colors.s, colors.s)
}

object u21 {
    @JvmField val a = 0f
}

/** The activity the screen measures its window in. */
interface xf

/** The window's size in pixels (WindowMetricsCalculator). */
class ne0 {
    class Metrics(@JvmField val a: Bounds)

    class Bounds(private val rect: Rect) {
        fun c(): Rect = rect
    }

    fun e(activity: xf, unused: Any?): Metrics =
        Metrics(Bounds(WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity as Activity).bounds))

    companion object {
        @JvmField val f = ne0()
    }
}

object d32 {
    @JvmField val G = ne0.f
}

object nv3 {
    @JvmField val a = nv3
}

class ov3(@JvmField val b: Any?)

object mv3 {
    @JvmField val b = ov3(null)
}

/** A size in pixels, packed as Compose packs a Size. */
class SizeValue(private val packed: Long) {
    fun d(): Long = packed
}

/** DpSize's parts. */
object ai0 {
    @JvmStatic
    fun a(size: Long): Float = Float.fromBits(size.toInt())

    @JvmStatic
    fun b(size: Long): Float = Float.fromBits((size ushr 32).toInt())
}

/** A Dp value: a compares, b tests equality. */
class xh0(@JvmField val e: Float) : Comparable<xh0> {
    override fun compareTo(other: xh0): Int = e.compareTo(other.e)

    companion object {
        @JvmStatic
        fun a(x: Float, y: Float): Int = x.compareTo(y)

        @JvmStatic
        fun b(x: Float, y: Float): Boolean = x == y
    }
}

/** Window width size classes: 0 compact, 1 medium, 2 expanded, in order of their breakpoints. */
data class wv3(@JvmField val e: Int) {
    companion object {
        @JvmField val g = listOf(wv3(2), wv3(1), wv3(0))
        @JvmField val f = g.toSet()
    }
}

/** Window height size classes, as [wv3]. */
data class iu3(@JvmField val e: Int) {
    companion object {
        @JvmField val g = listOf(iu3(2), iu3(1), iu3(0))
        @JvmField val f = g.toSet()
    }
}

/** Launches an activity for a result (ActivityResultLauncher): a photo request or the camera's file uri. */
class px0(private val launcher: ActivityResultLauncher<*>) {
    @Suppress("UNCHECKED_CAST")
    fun a(input: Any?) {
        val request = if (input is yb2) PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build() else input
        (launcher as ActivityResultLauncher<Any?>).launch(request)
    }
}

/** A photo picker request: a its mode, b the media type. */
class yb2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
}

object e3 {
    @JvmField val a: Any = "single"
}

object f3 {
    @JvmField val a: Any = "single"
}

/** The model picker closed: no stored models offered. */
object jn0 {
    @JvmField val e: List<Any?> = emptyList()
}

/** The view model's storage folder. */
class StorageRef(@JvmField val f: ModelStorage)

/** A stored model the picker offers, and whether it can be chosen. */
class SuggestionItem(@JvmField val model: ModelRef, @JvmField val enabled: Boolean)

/** The error the message list shows under the messages. */
class ErrorState(@JvmField val message: String)

/** A coroutine body run by Compose (LaunchedEffect) or launched in a scope. */
abstract class SuspendBody : (Any?, Any?) -> Any? {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val body: suspend CoroutineScope.() -> Unit = { run(this) }
        return body.startCoroutineUninterceptedOrReturn(p1 as CoroutineScope, p2 as Continuation<Unit>)
    }
}

/** Launches [block] in [scope] (launch with its defaults). */
object m8 {
    @JvmStatic
    fun E(scope: CoroutineScope, context: Any?, start: Any?, block: Any, mask: Int): Job =
        scope.launch { if (block is SuspendBody) block.run(this) else @Suppress("UNCHECKED_CAST") (block as suspend (CoroutineScope) -> Unit)(this) }
}

object ns3 {
    @JvmStatic
    fun a(viewModel: androidx.lifecycle.ViewModel): CoroutineScope = viewModel.viewModelScope
}
