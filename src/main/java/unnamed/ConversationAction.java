package unnamed;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * Callbacks of {@link ConversationFragment}, selected by {@code kind}.
 */
public final class ConversationAction implements Action, Callback {

	public final int kind;
	public final ConversationFragment fragment;

	public ConversationAction(ConversationFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	/**
	 * Runs the callback chosen by kind. Case 0 returns a Boolean and every other case returns
	 * Unit.INSTANCE. Kind 23 and any unlisted kind both take the vision-module branch.
	 */
	@Override
	public Object dispatch() {
		ConversationFragment fragment = this.fragment;
		switch (kind) {
			case 0: { // has camera
				PackageManager pm = fragment.requireContext().getPackageManager();
				return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
			}
			case 1:
				// Kinds 1 and 5 do the same thing (clear errorMessage), and so do kinds 4 and 18 (clear lowMemoryWarning).
				fragment.getChatViewModel().errorMessage.setValue(null);
				return Unit.INSTANCE;
			case 2:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				viewModel.submit(null, "");
				return Unit.INSTANCE;
			}
			case 3:
				fragment.getDownloadViewModel().pendingImport.setValue(null);
				return Unit.INSTANCE;
			case 4:
				fragment.getChatViewModel().lowMemoryWarning.setValue(null);
				return Unit.INSTANCE;
			case 5:
				fragment.getChatViewModel().errorMessage.setValue(null);
				return Unit.INSTANCE;
			case 6:
				fragment.getDownloadViewModel().applyPendingUri();
				return Unit.INSTANCE;
			case 7:
				fragment.getDownloadViewModel().resumePendingAction();
				return Unit.INSTANCE;
			case 8:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				MutableLiveValue lowMemoryWarning = viewModel.lowMemoryWarning;
				// With no pending warning this does nothing. When there is one, the warning is cleared first
				// and then selectModel is called with the warning's value.
				LowMemoryEvent warning = (LowMemoryEvent) lowMemoryWarning.getValue();
				if (warning != null) {
					lowMemoryWarning.setValue(null);
					viewModel.selectModel(warning.model, true);
				}
				return Unit.INSTANCE;
			}
			case 9: // open settings
			{
				NavDestination entry = NavHostFragment.findNavController(fragment).getCurrentDestination();
				// The navigation action is only fired while nav_home is the current destination.
				// From any other destination the tap is ignored.
				if (entry != null && entry.getId() == R.id.nav_home) {
					NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_settings, null);
				}
				return Unit.INSTANCE;
			}
			case 10: // open tools settings
			{
				NavDestination entry = NavHostFragment.findNavController(fragment).getCurrentDestination();
				if (entry != null && entry.getId() == R.id.nav_home) {
					// Same as kind 9, but also passes an argument pair that asks settings to open
					// the "tools" detail.
					NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_settings, ComposeUiCalls.bundleOf(
							new Pair("open_detail", "tools")));
				}
				return Unit.INSTANCE;
			}
			case 11:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				CoroutineScopes.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TopBarAction(viewModel, null, 0), 3);
				return Unit.INSTANCE;
			}
			case 12:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				CoroutineScopes.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TopBarAction(viewModel, null, 1), 3);
				return Unit.INSTANCE;
			}
			case 13: // toggle
			{
				MutableLiveValue reasoningEnabled = fragment.getChatViewModel().reasoningEnabled;
				// A null value counts as false, so the first toggle sets reasoningEnabled to true.
				reasoningEnabled.setValue(!Intrinsics.areEqual(reasoningEnabled.getValue(), Boolean.TRUE));
				return Unit.INSTANCE;
			}
			case 14: { // launch the image picker
				MediaResultLauncher launcher = fragment.photoPicker;
				int sdkInt = Build.VERSION.SDK_INT;
				if (sdkInt >= 33
						|| SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
					MediaStore.getPickImagesMaxLimit();
				}
				ActivityResultContracts.PickVisualMedia.ImageOnly imageType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
				if (sdkInt >= 33
						|| SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
					MediaStore.getPickImagesMaxLimit();
				}
				PhotoPickRequest request = new PhotoPickRequest();
				request.mode = PickerInitialMode.mode;
				if (sdkInt >= 33
						|| SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
					MediaStore.getPickImagesMaxLimit();
				}
				// This replaces the PickerInitialMode.mode assigned above, so the launched request always carries
				// PickerImageMode.mode with the image type.
				request.mode = PickerImageMode.mode;
				request.mediaType = imageType;
				launcher.launch(request);
				return Unit.INSTANCE;
			}
			case 15: { // capture a photo into the cache directory
				fragment.discardPhoto();
				Uri uri = null;
				try {
					// The millisecond timestamp gives each capture its own file. The result of
					// mkdirs is not checked, so a failure only shows up as an exception from
					// FileProvider.
					File dir = new File(fragment.requireContext().getCacheDir(), "chat_images");
					dir.mkdirs();
					File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
					uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".fileprovider", file);
					// The file and its uri are stored on the fragment before the camera is
					// launched.
					fragment.photoFile = file;
					fragment.photoUri = uri;
				} catch (Exception e) {
					Toast.makeText(fragment.requireContext(), R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
					return Unit.INSTANCE;
				}
				try {
					fragment.camera.launch(uri);
				} catch (ActivityNotFoundException e) {
					fragment.discardPhoto();
					Toast.makeText(fragment.requireContext(), R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
				}
				return Unit.INSTANCE;
			}
			case 16:
				fragment.pendingImage.setValue(null);
				fragment.discardPhoto();
				return Unit.INSTANCE;
			case 17: // cancel the running job
			{
				Job job = fragment.getChatViewModel().generationJob;
				// generationJob is null when nothing is running, and then nothing is cancelled.
				if (job != null) {
					job.cancel(null);
				}
				return Unit.INSTANCE;
			}
			case 18:
				fragment.getChatViewModel().lowMemoryWarning.setValue(null);
				return Unit.INSTANCE;
			case 19:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				CoroutineScopes.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ReopenModelPicker(viewModel, null, 19), 3);
				return Unit.INSTANCE;
			}
			case 20: // open models
			{
				NavController navController = NavHostFragment.findNavController(fragment);
				NavDestination entry = navController.getCurrentDestination();
				if (entry != null && entry.getId() == R.id.nav_home) {
					navController.navigate(R.id.action_home_to_models, null);
				}
				return Unit.INSTANCE;
			}
			case 21:
				fragment.getChatViewModel().modelState.postValue(CollectionsKt.emptyList());
				return Unit.INSTANCE;
			case 22:
				fragment.getChatViewModel().editTarget.setValue(null);
				return Unit.INSTANCE;
			case 23: // download vision module
			default: {
				ChatViewModel viewModel = fragment.getChatViewModel();
				MutableLiveValue visionHintModel = viewModel.visionHintModel;
				ModelRef modelRef = (ModelRef) visionHintModel.getValue();
				// The hint is cleared before the download starts, so a second tap finds nothing pending.
				// Without an install root the download is skipped and only a warning is logged.
				if (modelRef != null) {
					visionHintModel.setValue(null);
					Uri installRoot = viewModel.storage.folder.getStorageUri();
					if (installRoot == null) {
						Log.w("ConversationViewModel", "downloadVisionModule: storage not configured");
					} else {
						new ProjectorDownloader(viewModel.application).download(modelRef, installRoot);
					}
				}
				// The toast is shown even when nothing was pending or no storage is configured.
				Toast.makeText(fragment.requireContext(), R.string.vision_module_downloading, Toast.LENGTH_LONG).show();
				return Unit.INSTANCE;
			}
		}
	}
}
