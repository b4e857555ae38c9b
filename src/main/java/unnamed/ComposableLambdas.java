/*
 * Holds ready-made composable lambdas that each draw one string resource, for use as a dialog
 * button's content. All of them are built once, when the class loads, through label.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.prisarex.lmplayground.R;
import kotlin.Unit;

/** The dialogs' button labels (OK, Cancel, Load anyway, Copy, Skip) and titles. */
public final class ComposableLambdas {
    public static final Object contentForAction4 = label(R.string.dialog_cancel);
    public static final Object contentForAction5 = label(R.string.dialog_ok);
    public static final Object contentForAction6 = label(R.string.models_skip);
    public static final Object contentForAction7 = label(R.string.models_copy);
    public static final Object contentForAction8 = label(R.string.low_ram_load_anyway);

    private ComposableLambdas() {
    }

    static Object label(int res) {
        // The resource id doubles as the group key, so each distinct label gets its own group.
        // tracked is false, so the runtime does not restart the lambda by itself.
        return ComposableLambdaKt.composableLambdaInstance(res, false, new ButtonLabel(res));
    }

    /** A button's label: its text in the button's row. */
    private static final class ButtonLabel implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
        private final int res;

        ButtonLabel(int res) {
            this.res = res;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            // The row scope and the incoming flags are not passed on; the text is drawn with flags
            // 0.
            ScreenUi.textRes(res, (androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }
}
