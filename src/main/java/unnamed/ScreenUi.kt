/*
 * Bridges untyped function objects and Java callers to Compose: the call extensions invoke an
 * object by its arity, the show extensions run a composable lambda with the current composer and
 * flags 0, and ScreenUi and DrawerLayouts wrap Material 3 and runtime calls so that their slots
 * accept those objects. Slots travel as Any and are cast only when shown, so a wrong shape fails
 * with ClassCastException at that moment rather than where it was passed.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prisarex.lmplayground.R

/** Calls a function object that Java hands over (the K2 backend cannot resolve invoke through Java's Function subtypes). */
@Suppress("UNCHECKED_CAST")
internal fun Any.call(): Any? = (this as Function0<Any?>).invoke()

/**
 * One overload per arity, each with the same cast; here the object must be a Function1.
 */
@Suppress("UNCHECKED_CAST")
internal fun Any.call(p1: Any?): Any? = (this as Function1<Any?, Any?>).invoke(p1)

@Suppress("UNCHECKED_CAST")
internal fun Any.call(p1: Any?, p2: Any?): Any? = (this as Function2<Any?, Any?, Any?>).invoke(p1, p2)

@Suppress("UNCHECKED_CAST")
internal fun Any.call(p1: Any?, p2: Any?, p3: Any?): Any? = (this as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)

/** Shows a compiled composable lambda (invoke(composer, flags)) here. */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun Any.show() {
    (this as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
}

/** Shows a compiled composable lambda with a receiver scope (invoke(scope, composer, flags)) here. */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun Any.show(scope: Any?) {
    // A ComposableLambda is called through its own invoke (Kotlin's cast checks a lambda's arity).
    if (this is androidx.compose.runtime.internal.ComposableLambda) invoke(scope, currentComposer, 0)
    else (this as Function3<Any?, Any?, Any?, Any?>).invoke(scope, currentComposer, 0)
}

/**
 * The Compose calls behind the screen's compiled hosts (ComposeUiCalls, DrawerLayouts, ...) and its effects, list state,
 * animation and icon: each is the plain Material 3 or runtime call the host stands for.
 */
object ScreenUi {
    /**
     * Remembered and saved with the instance state, so the scroll position survives recomposition
     * and recreation.
     */
    @JvmStatic
    @Composable
    fun listState(): LazyListState = rememberLazyListState()

    @JvmStatic
    @Composable
    fun effect(key: Any?, block: Any) {
        // Restarts when key changes, cancelling the previous run; block must be a SuspendBody, and
        // it gets the effect's coroutine scope.
        LaunchedEffect(key) { (block as SuspendBody).run(this) }
    }

    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun animate(target: Float, label: String): StateValue {
        val state = animateFloatAsState(target, label = label)
        // Keyed on the animation state, so one ReadState wrapper is made per state and its reads
        // follow the animated value.
        return remember(state) { ReadState(state as State<Any?>) }
    }

    @JvmStatic
    @Composable
    fun alert(onDismiss: Function0<*>, confirm: Any?, dismiss: Any?, title: Any?, text: Any?) {
        // A null confirm renders an empty button slot, while a null dismiss, title or text leaves
        // that slot out of the dialog entirely.
        AlertDialog(
            onDismissRequest = { onDismiss.call() },
            confirmButton = { confirm?.show() },
            dismissButton = dismiss?.let { { it.show() } },
            title = title?.let { { it.show() } },
            text = text?.let { { it.show() } },
        )
    }

    @JvmStatic
    @Composable
    fun textButton(onClick: Function0<*>, content: Any) {
        // this is the button's RowScope, handed on as the content's receiver.
        TextButton(onClick = { onClick.call() }) { content.show(this) }
    }

    @JvmStatic
    @Composable
    fun text(text: String) {
        Text(text)
    }

    @JvmStatic
    @Composable
    fun textRes(id: Int) {
        Text(stringResource(id))
    }

    @JvmStatic
    @Composable
    fun annotated(text: AnnotatedString) {
        Text(text)
    }

    @JvmStatic
    @Composable
    fun icon(icon: ImageVector, description: String?, modifier: Modifier, tint: Long) {
        // The tint is a packed colour such as a SchemeColors field, turned back into a Color bit
        // for bit.
        Icon(icon, description, modifier, Color(tint.toULong()))
    }

    /** The screen before a model is loaded and a message written: what to do first, and the hint's action. */
    @JvmStatic
    @Composable
    fun emptyState(action: Function0<*>?) {
        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.conversation_empty_title), style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            Text(stringResource(R.string.conversation_empty_hint), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            // Without an action the hint shows text only; the button's label is the tools title.
            if (action != null) {
                TextButton(onClick = { action.call() }) { Text(stringResource(R.string.tools_title)) }
            }
        }
    }

    @JvmStatic
    @Composable
    fun animatedVisibility(visible: Boolean, enter: EnterTransition, exit: ExitTransition, content: Any) {
        // The cast only names the scope's type for show(scope); the content shows while visible
        // and during the exit animation.
        AnimatedVisibility(visible, enter = enter, exit = exit) { content.show(this as AnimatedVisibilityScope) }
    }
}

/** The two layouts of the screen: a modal drawer on a narrow window, a side panel on a wide one. */
object DrawerLayouts {
    @JvmStatic
    fun rememberDrawerState(composer: Composer): DrawerState {
        // Reads this call's remembered slot: on first composition it is Composer.Empty, so a
        // closed DrawerState is made and stored, and later compositions get the same one back.
        // Callers must reach this at the same point of every composition, because slots are
        // matched by order.
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = DrawerState(DrawerValue.Closed)
            composer.updateRememberedValue(state)
        }
        return state as DrawerState
    }

    @JvmStatic
    @Composable
    fun modalDrawer(drawerContent: Any, modifier: Modifier?, state: DrawerState, gesturesEnabled: Boolean, scrimColor: Long, content: Any) {
        // A null modifier becomes the empty Modifier.
        ModalNavigationDrawer({ drawerContent.show() }, modifier ?: Modifier, state, true) { content.show() }
    }

    @JvmStatic
    @Composable
    fun sidePanel(panel: Any, modifier: Modifier?, content: Any) {
        // A null modifier means filling the whole size; the panel keeps its own width, and weight
        // 1 gives the content all the width left.
        Row(modifier ?: Modifier.fillMaxSize()) {
            panel.show()
            Box(Modifier.weight(1f)) { content.show() }
        }
    }
}
