/*
 * Draws the import dialog's message from the import_message string resource with two arguments:
 * the model count and the preformatted size.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.prisarex.lmplayground.R;
import kotlin.Unit;

/** Kind 0: the import dialog's text, the number of models and their total size (import_message). */
public final class ImportDialogText extends DialogText {
    private final ImportRequest request;
    private final String size;

    public ImportDialogText(ImportRequest request, String size, int kind) {
        // The parent is given kind 0 and size, but this class's invoke replaces the parent's, so
        // those parent fields are not what is drawn.
        super(0, size);
        this.request = request;
        this.size = size;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ScreenUi.text(StringResources_androidKt.stringResource(R.string.import_message, new Object[]{request.models.size(), size}, composer, 0), composer, 0);
        return Unit.INSTANCE;
    }
}
