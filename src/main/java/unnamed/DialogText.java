/*
 * Compose content lambda for a dialog slot. invoke draws the stored value through ScreenUi, either
 * as a resource lookup or as literal text.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A dialog's text: kind 0 the given text, kind 1 the string resource of that id. ImportDialogText
 * (the import's count and size) and MigrationProgressText (a migration's progress) extend it; ConversationDialogSlots'
 * dialog texts and button labels are kind 1.
 */
public class DialogText implements Function2<Object, Object, Object> {
    private final int kind;
    private final Object value;

    public DialogText(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Kind 1 needs an Integer value, or the cast throws. Any other kind prints
        // String.valueOf(value), so a null value shows as the word null.
        if (kind == 1) {
            ScreenUi.textRes((Integer) value, composer, 0);
        } else {
            ScreenUi.text(String.valueOf(value), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
