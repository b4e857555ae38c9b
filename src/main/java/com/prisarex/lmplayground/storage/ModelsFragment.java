/*
 * Shows the models screen in a ComposeView and routes its two pickers into the activity-scoped
 * ModelDownloadViewModel. The model file picker is registered in onCreate. Its result goes through
 * importModelFile, which turns the chosen document into a one-entry ImportRequest on pendingImport
 * and then calls resumePendingAction. Folder choice is static so the settings screen can use it
 * too: chooseFolder puts a result handler on MainActivity and launches the activity's folder
 * picker, and takeFolder keeps the grant and passes the folder to onStorageChanged.
 */
package com.prisarex.lmplayground.storage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.ui.platform.ComposeView;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.prisarex.lmplayground.MainActivity;
import com.prisarex.lmplayground.R;

import java.util.Collections;

import kotlin.Unit;
import unnamed.ComposableContent;
import unnamed.ComposeFragment;
import unnamed.DocumentEntry;
import unnamed.ImportRequest;
import unnamed.MimeTypes;
import unnamed.ModelDownloadViewModel;
import unnamed.ModelsScreenLambda;

/**
 * The models screen: the models in the storage folder, the catalog to download from, the
 * storage folder and the import of a model file. Its view model is the activity's, shared with
 * the settings.
 */
public final class ModelsFragment extends ComposeFragment {
    /**
     * Set in onCreate, so pickModelFile must not run before then.
     */
    private ActivityResultLauncher<String[]> modelFilePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen while the fragment is being created, because registering
        // after it has started throws IllegalStateException. A cancelled pick delivers null, which
        // importModelFile ignores.
        modelFilePicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::importModelFile);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(inflater.getContext(), null, 6);
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        composeView.setContent(new ComposableContent(new ModelsScreenLambda(this, 0), true, -1834917478));
        // Reloads the model list each time the view is created, so coming back to the screen picks
        // up files added to or removed from the storage folder in the meantime.
        getViewModel().refreshModels();
        return composeView;
    }

    public ModelDownloadViewModel getViewModel() {
        // The provider is scoped to the activity, so every call returns the same instance, shared
        // with the settings screen, until the activity is destroyed.
        return new ViewModelProvider(requireActivity()).get(ModelDownloadViewModel.class);
    }

    /** Runs the work later, from the view's queue. */
    public void post(Runnable work) {
        // requireView throws once the view is gone, so this may only be called while the screen is
        // shown.
        requireView().post(work);
    }

    /** Runs the work now. */
    public void execute(Runnable work) {
        work.run();
    }

    /**
     * Lets the user choose the storage folder; the models of the old one may be copied into it.
     * The settings screen offers it too.
     */
    public static void chooseFolder(Fragment fragment, ModelDownloadViewModel viewModel) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        // The launcher belongs to MainActivity, so the result handler is stored there. The cast
        // expects the picker to report a Uri, or null when cancelled.
        activity.folderPickerCallback = result -> {
            takeFolder(activity, viewModel, (Uri) result);
            return Unit.INSTANCE;
        };
        try {
            activity.folderPickerLauncher.launch(null);
        } catch (ActivityNotFoundException e) {
            // Cleared so that no handler is left waiting for a result that will never arrive.
            activity.folderPickerCallback = null;
            Toast.makeText(activity, R.string.folder_picker_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /** The folder the picker returned (none when cancelled) becomes the storage folder. */
    public static void takeFolder(Context context, ModelDownloadViewModel viewModel, Uri uri) {
        if (uri != null) {
            // The grant must outlive this process, or the folder is lost at the next start.
            context.getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            viewModel.onStorageChanged(uri);
        }
    }

    /** Lets the user pick a model file to copy into the storage folder. */
    public void pickModelFile() {
        // A wildcard MIME type lets any file be chosen, since a model file may have no registered
        // type.
        modelFilePicker.launch(new String[]{"*/*"});
    }

    private void importModelFile(Uri uri) {
        if (uri == null) {
            return;
        }
        Context context = requireContext();
        DocumentFile file = DocumentFile.fromSingleUri(context, uri);
        // Uses the Uri's last path segment when the provider reports no display name.
        String name = file.getName() != null ? file.getName() : uri.getLastPathSegment();
        ModelDownloadViewModel viewModel = getViewModel();
        Uri storage = viewModel.storage.getStorageUri();
        if (storage == null) {
            // For example, picking model.bin with no folder set posts "model.bin: Storage not
            // configured", and nothing is queued.
            viewModel.errorMessage.setValue(name + ": Storage not configured");
            return;
        }
        DocumentEntry entry = new DocumentEntry(name, MimeTypes.displayName(name), file.length(), uri);
        // The request is stored first so that resumePendingAction, called next, finds it. The
        // settings screen's keep-old-folder action clears this same pendingImport slot.
        viewModel.pendingImport.setValue(new ImportRequest(Collections.singletonList(entry), storage, false));
        viewModel.resumePendingAction();
    }
}
