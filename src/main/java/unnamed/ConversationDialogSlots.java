/*
 * Each slot is built once, when the class is first loaded, as a composable lambda keyed by a
 * string resource id, so the screen's dialogs reuse the same instances on every composition
 * instead of making new lambdas. The title slots share one body, DialogText with kind 1 and the
 * slot's id. The report slot draws ModelDetails.report instead.
 */
package unnamed;

import com.prisarex.lmplayground.R;

/**
 * The conversation screen's dialog slots that take nothing from the screen (its ComposableSingletons):
 * the dialogs' titles, a fixed confirm label and the model report.
 */
public final class ConversationDialogSlots {
    private ConversationDialogSlots() {
    }

    public static final Object modelDetailsTitle = title(R.string.model_details_title);
    public static final Object modelReport = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(R.string.model_report_none, false,
            (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (composer, changed) -> {
                ModelDetails.report(composer, 0);
                return kotlin.Unit.INSTANCE;
            });
    public static final Object importTitle = title(R.string.import_title);
    // The migration dialog's confirm slot: a plain label, as the copy can only be waited for.
    public static final Object migrationConfirm = title(R.string.dialog_ok);
    public static final Object migrationTitle = title(R.string.migration_title);
    public static final Object lowRamTitle = title(R.string.low_ram_title);
    public static final Object errorTitle = title(R.string.error_title);

    /**
     * The resource id is both the lambda's key and the text DialogText gets, so two slots made
     * from one id share a key.
     */
    private static Object title(int res) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(res, false, new DialogText(1, res));
    }
}
