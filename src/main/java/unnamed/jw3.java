package unnamed;

import androidx.compose.ui.Modifier;

import com.prisarex.lmplayground.R;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

/**
 * Compose calls under the name the compiled calls use: t attaches the input field's focus
 * requester.
 */
public final class jw3 {
    private jw3() {
    }

    // The dialogs' titles (the screen's ComposableSingletons) and CompositionLocalProvider.
    public static final Object d = title(R.string.model_details_title);
    public static final Object e = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(R.string.model_report_none, false,
            (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (composer, changed) -> {
                ModelDetails.report(composer, 0);
                return kotlin.Unit.INSTANCE;
            });
    public static final Object h = title(R.string.import_title);
    // The migration dialog's confirm slot: a plain label, as the copy can only be waited for.
    public static final Object i = title(R.string.dialog_ok);
    public static final Object j = title(R.string.migration_title);
    public static final Object m = title(R.string.low_ram_title);
    public static final Object o = title(R.string.error_title);

    private static Object title(int res) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(res, false, new DialogText(1, res));
    }

    public static void g(androidx.compose.runtime.ProvidedValue value, Object content, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, (kotlin.jvm.functions.Function2) content, composer, 0);
    }

    public static Modifier t(Modifier modifier, InputFieldState field) {
        return FocusRequesterModifierKt.focusRequester(modifier, field.focusRequester);
    }
}
