package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.lifecycle.LiveData;

/**
 * A view model value as Compose state, so that the screen recomposes when it changes.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Starts as the value's current value, null before it has one. */
    /** materializeModifier, as the screen's layout nodes take their modifier. */
    public static Modifier2 materialize(Composer composer, androidx.compose.ui.Modifier modifier) {
        return new Modifier2(ComposedModifierKt.materializeModifier(composer, modifier));
    }

    /** The screen's empty state, with the hint's action when it is shown. */
    public static void emptyState(Object modifier, kotlin.jvm.functions.Function0 action, Composer composer, int changed) {
        ScreenUi.emptyState(action, composer, 0);
    }

    public static MutableState collectAsState(LiveData source, Composer composer) {
        return AppFunctions.observe(source, null, composer, 0);
    }

    /** Starts as initial until the value has one. */
    public static MutableState collectWithInitial(LiveData source, Object initial, Composer composer, int changed) {
        return AppFunctions.observe(source, initial, composer, 0);
    }
}
