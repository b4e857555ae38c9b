package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Static helpers the compiled code calls under this name: listOf, and Compose's modifier and
 * border calls.
 */
public final class tn3 {
    private tn3() {
    }

    /** A read-only list holding just the given element. */
    public static <T> List<T> N(T element) {
        return Collections.singletonList(element);
    }

    /** Materializes modifier (composed modifiers resolved) for a layout node. */
    /** The model row's arrow. */
    public static androidx.compose.ui.graphics.vector.ImageVector I() {
        return ScreenDp.arrow;
    }

    public static Modifier Q(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** BorderStroke of width dp in a packed colour. */
    public static BorderStroke c(float width, long color) {
        return DpHosts.border(width, color);
    }

    /** Modifier.semantics, not merging descendants. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Modifier y(Modifier modifier, Function1 properties) {
        return SemanticsModifierKt.semantics(modifier, false, properties);
    }

    /** Modifier.onFocusChanged. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Modifier S(Modifier modifier, Function1 onFocusChanged) {
        return FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged);
    }
}
