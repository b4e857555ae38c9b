/*
 * Supplies small wrappers and static helpers that let callers build Compose layouts through fixed
 * types. Modifier2 and LayoutPolicy hold a real Modifier or MeasurePolicy, delegate every call to
 * it, and compare equal by what they hold, so a freshly wrapped but equal value does not look
 * changed to the composer. The alignment, arrangement, animation, padding, size and shape helpers
 * each turn plain numbers or holders into the Compose value, often wrapping a returned modifier
 * again. Window sizes go through packFloats: the width's raw float bits fill the upper 32 bits and
 * the height's the lower. The mask keeps a height's sign-extended bits from overwriting the width.
 */
package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope

// The names ConversationContent, ComposableLambda and DrawerSheetLambda give Compose's layout
// calls; each wraps or calls the real one.

/** A modifier under the compiled code's name: the real [modifier], which it is. */
open class Modifier2(@JvmField val modifier: Modifier) : Modifier by modifier {
    /**
     * Two wrappers of equal chains are equal. A wrapper never equals a bare Modifier, because the
     * check needs another Modifier2.
     */
    override fun equals(other: Any?) = other is Modifier2 && other.modifier == modifier
    /**
     * Hashes like the wrapped modifier, so hashCode agrees with equals.
     */
    override fun hashCode() = modifier.hashCode()
}

/**
 * Each instance wraps fillMaxSize with its default fraction of 1, filling both directions.
 */
class FillModifier : Modifier2(Modifier.fillMaxSize())

/**
 * The private constructor and the single INSTANCE make one shared wrapper of the empty Modifier.
 */
class EmptyModifier private constructor() : Modifier2(Modifier) {
    companion object {
        @JvmField val INSTANCE = EmptyModifier()
    }
}

object SizeModifiers {
    /**
     * One FillModifier, made when the object loads and shared by every caller.
     */
    @JvmField val fillMaxSize = FillModifier()
}

/** A layout's measure policy under the compiled code's name. */
open class LayoutPolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy {
    /**
     * Compares by the wrapped policy. Because the check is on LayoutPolicy, a ColumnPolicy and a
     * plain LayoutPolicy holding the same policy are equal.
     */
    override fun equals(other: Any?) = other is LayoutPolicy && other.policy == policy
    override fun hashCode() = policy.hashCode()
}

/**
 * Adds no behaviour of its own; it only gives a column's policy its own type.
 */
class ColumnPolicy(policy: MeasurePolicy) : LayoutPolicy(policy)

class AlignmentValue(@JvmField val alignment: Alignment)

object BoxPolicies {
    /**
     * Wraps the policy from BoxInternals.measurePolicy, so two results compare equal when the
     * policies they hold do.
     */
    @JvmStatic
    fun measurePolicy(alignment: AlignmentValue, propagateMinConstraints: Boolean) = LayoutPolicy(BoxInternals.measurePolicy(alignment.alignment, propagateMinConstraints))
}

/** The screen's alignments, and the box's scope that aligns a child. */
class Alignments private constructor() {
    /**
     * Aligns a child through BoxInternals.align and wraps the result. The receiver holds no state,
     * so the one boxScope serves every box.
     */
    fun align(modifier: Modifier, alignment: AlignmentValue) = Modifier2(BoxInternals.align(modifier, alignment.alignment))

    companion object {
        // Fixed alignments, made once when the class loads and shared by every screen.
        @JvmField val outerAlignment = AlignmentValue(Alignment.TopStart)
        @JvmField val emptyStateAlignment = AlignmentValue(Alignment.Center)
        @JvmField val topBarAlignment = AlignmentValue(Alignment.TopCenter)
        @JvmField val bottomBarAlignment = AlignmentValue(Alignment.BottomCenter)
        @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
        // The only instance, since the constructor is private.
        @JvmField val boxScope = Alignments()
    }
}

object Arrangements {
    /**
     * Bottom packs a column's children against its lower edge, so a short list sits at the bottom
     * with the free space above it.
     */
    @JvmField val verticalArrangement: Arrangement.Vertical = Arrangement.Bottom
}

object Checks {
    /**
     * Uses equals, so two nulls are equal and null never equals a non-null value.
     */
    @JvmStatic
    fun areEqual(a: Any?, b: Any?) = a == b

    /**
     * The callback gets the layout's coordinates each time Compose reports the content's global
     * position, not only the first time.
     */
    @JvmStatic
    fun onPositioned(modifier: Modifier, callback: ValueCallback) = Modifier2(modifier.onGloballyPositioned { callback.call(it) })
}

object ModifierExtensions {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun applyColors(modifier: Modifier, colors: ConversationColors?) = Modifier2(modifier)
}

/** The bars' frosted background (over the content) and their hooks. */
object ModifierHooks {
    /**
     * Applies the theme's tint through ComposeHosts.frostedBar and wraps the modifier that comes
     * back.
     */
    @JvmStatic
    fun withScopeHandler(modifier: Modifier, colors: ConversationColors, theme: ConversationTheme, callback: ValueCallback) =
        Modifier2(ComposeHosts.frostedBar(modifier, colors, theme, callback))

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun withScrollHandler(modifier: Modifier, callback: ValueCallback) = Modifier2(modifier)
}

object InsetModifiers {
    /**
     * imePadding pads the bottom by the keyboard's inset while it shows, so the content above
     * stays visible.
     */
    @JvmStatic
    fun padForKeyboard(modifier: Modifier) = Modifier2(modifier.imePadding())

    /**
     * Pads by the navigation bar's inset, so the content stays clear of the system bar.
     */
    @JvmStatic
    fun padForSystemBars(modifier: Modifier) = Modifier2(modifier.navigationBarsPadding())
}

/** The scroll hooks of the top bar (none here). */
class ScrollHandler

/** A tween of [durationMillis]. */
class TweenAnimation(@JvmField val spec: FiniteAnimationSpec<Any?>)

object AnimationSpecs {
    /**
     * Only durationMillis reaches Compose's tween, so the delay stays 0 ms and the easing stays
     * tween's default FastOutSlowInEasing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun tween(durationMillis: Int, mask: Int, easing: Any?) = TweenAnimation(tween(durationMillis))
}

/**
 * Pairs the function that gives the slide's starting offset with the tween that times it.
 */
class SlideSpec(@JvmField val offset: OffsetFunction, @JvmField val spec: TweenAnimation)

class TransitionData(fade: Any?, @JvmField val slide: SlideSpec?, size: Any?, scale: Any?, mask: Int)

/** An enter transition; made from [TransitionData] it is the slide it holds. */
class EnterAnimation(@JvmField val transition: EnterTransition) {
    /**
     * With no slide, the transition is EnterTransition.None. The tween is cast to the IntOffset
     * spec slideIn needs; this holds because a tween does not depend on its value type.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(data: TransitionData) : this(data.slide?.let { slideIn(it.spec.spec as FiniteAnimationSpec<IntOffset>, it.offset) } ?: EnterTransition.None)

    /**
     * Joins both transitions with Compose's plus, so they play together; a fade plus a slide gives
     * content that fades in while it slides.
     */
    fun plus(other: EnterAnimation) = EnterAnimation(transition + other.transition)
}

class ExitAnimation(@JvmField val transition: ExitTransition) {
    companion object {
        /**
         * One shared exit with no animation: the content goes at once.
         */
        @JvmField val NONE = ExitAnimation(ExitTransition.None)
    }
}

object Transitions {
    /**
     * fadeIn starts from fully transparent by default and reaches opaque over the tween's
     * duration.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun fade(spec: TweenAnimation, mask: Int) = EnterAnimation(fadeIn(spec.spec as FiniteAnimationSpec<Float>))
}

/** A composable lambda made by [LambdaFactory]. */
class ContentLambda(@JvmField val lambda: Any)

// ComposableLambda's model row and prompt card.

/** The Button's row scope. */
class ButtonRowScope(@JvmField val scope: androidx.compose.foundation.layout.RowScope) {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun rowModifier(scope: ButtonRowScope) = Modifier2(Modifier)
    }
}

/** A weighted child of a row (weight, fill). */
class RowWeight(weight: Float, fill: Boolean) : Modifier2(RowWeights.weight(weight, fill))

/** A model's details line: its file. */
object ModelDetailsLine {
    /**
     * Falls back to the filename only when details is null; an empty details string is still shown
     * as is.
     */
    @JvmStatic
    fun text(model: ModelRef): String = model.details ?: model.filename
}

/** The model row's trailing mark: nothing beyond the row's arrow. */
object ScreenMeasures {
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun trailingMark(model: ModelRef, modifier: Modifier, size: Long, alpha: Float, enabled: Boolean) {
    }

    /** The width a window needs for size class [sizeClass] (0 compact, 1 medium, 2 expanded). */
    @JvmStatic
    fun minWidth(sizeClass: Int): Float = when (sizeClass) { 2 -> 840f; 1 -> 600f; else -> 0f }

    /** A window's bounds as a Size. */
    @JvmStatic
    fun boundsSize(rect: android.graphics.Rect) = SizeValue(packFloats(rect.width().toFloat(), rect.height().toFloat()))
}

/** The drawer sheet's Surface, padding, size and shape calls. */
object Surface {
    /**
     * A null modifier becomes Modifier and a null shape becomes square corners. The container
     * colour comes from the packed color argument.
     */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun render(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, elevation: Int, shadow: Float, border: Any? = null, content: Any) {
        // The color bits are read back as unsigned to rebuild the Color, and the content is drawn
        // inside the surface through show().
        androidx.compose.material3.Surface(modifier ?: Modifier, shape ?: RoundedCornerShape(0.dp), androidx.compose.ui.graphics.Color(color.toULong())) { content.show() }
    }
}

object PaddingKt {
    /**
     * All four amounts are in dp, and start and end follow the layout direction; (16, 8, 16, 0)
     * gives 16 dp at the sides, 8 dp on top and none below.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}

object SizeKt {
    /**
     * A fraction of 0.5 takes half the height allowed by the parent, and 1 takes all of it.
     */
    @JvmStatic
    fun fillMaxHeight(modifier: Modifier, fraction: Float) = modifier.fillMaxHeight(fraction)
}

object ShapesKt {
    /**
     * Rounds all four corners by radius dp, so rounded(12) gives 12 dp corners.
     */
    @JvmStatic
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
}

/**
 * Holds a container colour as its packed bits.
 */
class Colors(@JvmField val containerColor: Long)

object ColorKt {
    /**
     * Worked out on each read from ThemeLocals.colorScheme's current value, so the container
     * colour follows the theme's surface colour.
     */
    @JvmField val localColors = compositionLocalWithComputedDefaultOf {
        Colors(ThemeLocals.colorScheme.currentValue.surface)
    }
}

/** The dp-taking layout calls the Java hosts make. */
object ScreenDp {
    /**
     * Pads all four sides by the same dp amount.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)

    /**
     * Builds PaddingValues from four dp amounts, for use with padding(modifier, values).
     */
    @JvmStatic
    fun values(start: Float, top: Float, end: Float, bottom: Float) = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * Square: width and height are both size dp.
     */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /**
     * Auto-mirrored, so the arrow points left in right-to-left layouts.
     */
    @JvmField val arrow: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}

/** Two floats packed into a Long, as Compose packs a Size or a DpSize. */
internal fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

/** A text overflow (5: ellipsis). */
class TextOverflowValue(@JvmField val value: Int)

object ComposerMarkers {
    // The marker a slot holds before anything is remembered in it; rememberedValue results are
    // compared against it, as ComposeStates.rememberUpdatedState does.
    @JvmField val EMPTY: Any = Composer.Empty
}

/** Unit, as the callbacks return it. */
object VoidResult

object EmptyMaps {
    /**
     * One shared empty map that cannot be changed.
     */
    @JvmField val EMPTY: Map<Any?, Any?> = emptyMap()
}

object ViewModelScopes {
    /**
     * viewModelScope is cancelled when the view model is cleared, so work launched in it ends with
     * the model.
     */
    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel) = viewModel.viewModelScope
}
