/*
 * The Compose body for the models screen, which turns view model state into rows and hands
 * everything to AppFunctions.modelsScreen. On each composition it collects the pending import, the
 * copy progress and the import status. It builds a ModelEntry for each stored file, then one for
 * each catalog model whose file is not stored. Each list is wrapped in a remembered row lambda,
 * and both lambdas share one clear-error action. The screen's buttons route back into the fragment
 * and its view model.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.prisarex.lmplayground.storage.ModelsFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Body of the models screen: the models stored in the storage folder (with the active-model switch
 * and delete), the catalog models not stored yet (with download), the downloads under way or
 * failed, and the storage folder, import and copy controls.
 */
public final class ModelsScreenContent implements Function2<Composer, Integer, Unit> {
    public final ModelsFragment fragment;
    public final MutableState activeModel;
    public final MutableState models;
    public final MutableState downloads;
    public final MutableState storageInfo;
    public final MutableState errorMessage;
    public final MutableState importing;

    public ModelsScreenContent(ModelsFragment fragment, MutableState activeModel, MutableState models, MutableState downloads,
                               MutableState storageInfo, MutableState errorMessage, MutableState importing) {
        this.fragment = fragment;
        this.activeModel = activeModel;
        this.models = models;
        this.downloads = downloads;
        this.storageInfo = storageInfo;
        this.errorMessage = errorMessage;
        this.importing = importing;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The view model is looked up from the fragment on every composition, and all three
        // collected states come from it.
        ModelDownloadViewModel viewModel = fragment.getViewModel();
        MutableState pending = ComposeHelpers.collectAsState(viewModel.pendingImport, composer);
        MutableState progress = ComposeHelpers.collectAsState(viewModel.migrationProgress, composer);
        MutableState status = ComposeHelpers.collectAsState(viewModel.importStatus, composer);

        ArrayList stored = new ArrayList();
        // The file names of stored files, used to drop catalog entries that are already in the
        // folder.
        Set<String> storedNames = new HashSet<>();
        // A stored model's switch is on when it is the active model, kept under its file name.
        Object active = activeModel.getValue();
        // One toggle handler, of kind 1, is shared by every stored row.
        ModelsScreenLambda toggle = new ModelsScreenLambda(fragment, 1);
        // models must hold DocumentEntry items, or the cast fails.
        for (Object item : (List) models.getValue()) {
            DocumentEntry file = (DocumentEntry) item;
            storedNames.add(file.fileName);
            // A stored row's ModelRef carries the file's uri and no download source. It is marked
            // active when its file name equals the active value, so an active value of "a.gguf"
            // turns on only that file's switch.
            stored.add(new ModelEntry(new ModelRef(file.displayName, file.fileName, null, file.uri), true, file.fileName.equals(active), toggle));
        }
        ArrayList catalog = new ArrayList();
        for (ModelRef model : MimeTypes.catalog(viewModel.storage.getDownloadHost())) {
            // Catalog rows get no toggle, and a catalog model is dropped when its file is already
            // stored.
            if (!storedNames.contains(model.filename)) {
                catalog.add(new ModelEntry(model, false));
            }
        }
        // A row's button first clears the last error, then deletes or downloads its model.
        Action clearError = () -> {
            viewModel.errorMessage.setValue(null);
            return Unit.INSTANCE;
        };
        // Each list gets its own handler kind and its own remember key, so the two row lambdas
        // never share a cached instance.
        Object storedRow = Dimension.rememberLambda(-1834917480, new ListItemLambda(stored, clearError, new ModelActionHandler(fragment, 1)), composer);
        Object catalogRow = Dimension.rememberLambda(-1834917481, new ListItemLambda(catalog, clearError, new ModelActionHandler(fragment, 0)), composer);
        // importing may be null before its first value, and null counts as not busy.
        Boolean busy = (Boolean) importing.getValue();
        // Each count is passed with its row lambda, so the lazy list asks that lambda for indexes
        // 0 up to count minus one. The four callbacks below fill onChooseFolder, onImport, onCopy
        // and onSkip, in that order.
        AppFunctions.modelsScreen(
                (String) storageInfo.getValue(),
                (String) errorMessage.getValue(),
                (String) status.getValue(),
                busy != null && busy,
                (Map) downloads.getValue(),
                (ImportRequest) pending.getValue(),
                (MigrationProgress) progress.getValue(),
                stored.size(),
                (kotlin.jvm.functions.Function4) storedRow,
                catalog.size(),
                (kotlin.jvm.functions.Function4) catalogRow,
                () -> {
                    ModelsFragment.chooseFolder(fragment, fragment.getViewModel());
                    return Unit.INSTANCE;
                },
                () -> {
                    fragment.pickModelFile();
                    return Unit.INSTANCE;
                },
                () -> {
                    // This becomes onCopy, the copy prompt's first button.
                    viewModel.resumePendingAction();
                    return Unit.INSTANCE;
                },
                () -> {
                    // This becomes onSkip, the copy prompt's second button.
                    viewModel.applyPendingUri();
                    return Unit.INSTANCE;
                },
                composer, 0, 0);
        return Unit.INSTANCE;
    }
}
