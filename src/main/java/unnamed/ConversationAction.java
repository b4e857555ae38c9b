package unnamed;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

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

/**
 * Callbacks of {@link ConversationFragment}, selected by {@code kind}.
 */
public final class ConversationAction implements oz0 {

	public final int kind;
	public final ConversationFragment fragment;

	public ConversationAction(ConversationFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	/**
	 * Runs the callback chosen by kind. Case 0 returns a Boolean and every other case returns
	 * uo3.a. Kind 23 and any unlisted kind both take the vision-module branch.
	 */
	@Override
	public Object a() {
		ConversationFragment fragment = this.fragment;
		switch (kind) {
			case 0: { // has camera
				PackageManager pm = fragment.J().getPackageManager();
				return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
			}
			case 1:
				// Kinds 1 and 5 do the same thing (clear F), and so do kinds 4 and 18 (clear E).
				fragment.S().errorMessage.setValue(null);
				return uo3.a;
			case 2:
			{
				ChatViewModel viewModel = fragment.S();
				viewModel.submit(null, "");
				return uo3.a;
			}
			case 3:
				fragment.R().q.k(null);
				return uo3.a;
			case 4:
				fragment.S().lowMemoryWarning.setValue(null);
				return uo3.a;
			case 5:
				fragment.S().errorMessage.setValue(null);
				return uo3.a;
			case 6:
				fragment.R().l();
				return uo3.a;
			case 7:
				fragment.R().f();
				return uo3.a;
			case 8:
			{
				ChatViewModel viewModel = fragment.S();
				MutableLiveValue e = viewModel.lowMemoryWarning;
				// With no pending warning this does nothing. When there is one, the warning is cleared first
				// and then selectModel is called with the warning's value.
				LowMemoryEvent warning = (LowMemoryEvent) e.getValue();
				if (warning != null) {
					e.setValue(null);
					viewModel.selectModel(warning.model, true);
				}
				return uo3.a;
			}
			case 9: // open settings
			{
				NavDestination entry = NavHostFragment.findNavController(fragment).getCurrentDestination();
				// The navigation action is only fired while nav_home is the current destination.
				// From any other destination the tap is ignored.
				if (entry != null && entry.getId() == R.id.nav_home) {
					NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_settings, null);
				}
				return uo3.a;
			}
			case 10: // open tools settings
			{
				NavDestination entry = NavHostFragment.findNavController(fragment).getCurrentDestination();
				if (entry != null && entry.getId() == R.id.nav_home) {
					// Same as kind 9, but also passes an argument pair that asks settings to open
					// the "tools" detail.
					NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_settings, ComposeUiCalls.bundleOf(
							new d92("open_detail", "tools")));
				}
				return uo3.a;
			}
			case 11:
			{
				ChatViewModel viewModel = fragment.S();
				CoroutineScopes.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TopBarAction(viewModel, null, 0), 3);
				return uo3.a;
			}
			case 12:
			{
				ChatViewModel viewModel = fragment.S();
				CoroutineScopes.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TopBarAction(viewModel, null, 1), 3);
				return uo3.a;
			}
			case 13: // toggle
			{
				MutableLiveValue e = fragment.S().showTimings;
				// A null value counts as false, so the first toggle sets r to true.
				e.setValue(!wc1.e(e.getValue(), Boolean.TRUE));
				return uo3.a;
			}
			case 14: { // launch the image picker
				MediaResultLauncher launcher = fragment.g0;
				int sdkInt = Build.VERSION.SDK_INT;
				if (sdkInt >= 33
						|| SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
					MediaStore.getPickImagesMaxLimit();
				}
				nl0 imageType = nl0.f;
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
				return uo3.a;
			}
			case 15: { // capture a photo into the cache directory
				ConversationFragment f = fragment;
				f.Q();
				Uri uri = null;
				try {
					// The millisecond timestamp gives each capture its own file. The result of
					// mkdirs is not checked, so a failure only shows up as an exception from
					// FileProvider.
					File dir = new File(f.J().getCacheDir(), "chat_images");
					dir.mkdirs();
					File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
					uri = FileProvider.getUriForFile(f.J(), f.J().getPackageName() + ".fileprovider", file);
					// The file and its uri are stored on the fragment before the camera is
					// launched.
					f.e0 = file;
					f.d0 = uri;
				} catch (Exception e) {
					Toast.makeText(f.J(), R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
					return uo3.a;
				}
				try {
					f.h0.launch(uri);
				} catch (ActivityNotFoundException e) {
					f.Q();
					Toast.makeText(f.J(), R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
				}
				return uo3.a;
			}
			case 16:
				fragment.c0.setValue(null);
				fragment.Q();
				return uo3.a;
			case 17: // cancel the running job
			{
				Job job = fragment.S().generationJob;
				// g is null when nothing is running, and then nothing is cancelled.
				if (job != null) {
					job.cancel(null);
				}
				return uo3.a;
			}
			case 18:
				fragment.S().lowMemoryWarning.setValue(null);
				return uo3.a;
			case 19:
			{
				ChatViewModel viewModel = fragment.S();
				CoroutineScopes.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ReopenModelPicker(viewModel, null, 19), 3);
				return uo3.a;
			}
			case 20: // open models
			{
				NavController navController = NavHostFragment.findNavController(fragment);
				NavDestination entry = navController.getCurrentDestination();
				if (entry != null && entry.getId() == R.id.nav_home) {
					navController.navigate(R.id.action_home_to_models, null);
				}
				return uo3.a;
			}
			case 21:
				fragment.S().modelState.postValue(CollectionsKt.emptyList());
				return uo3.a;
			case 22:
				fragment.S().editTarget.setValue(null);
				return uo3.a;
			case 23: // download vision module
			default: {
				ConversationFragment f = fragment;
				ChatViewModel viewModel = f.S();
				MutableLiveValue e = viewModel.visionHintModel;
				ModelRef modelRef = (ModelRef) e.getValue();
				// v is cleared before the download starts, so a second tap finds nothing pending.
				// Without an install root the download is skipped and only a warning is logged.
				if (modelRef != null) {
					e.setValue(null);
					Uri installRoot = viewModel.storage.folder.z();
					if (installRoot == null) {
						Log.w("ConversationViewModel", "downloadVisionModule: storage not configured");
					} else {
						new ProjectorDownloader(viewModel.context).download(modelRef, installRoot);
					}
				}
				// The toast is shown even when nothing was pending or no storage is configured.
				Toast.makeText(f.J(), R.string.vision_module_downloading, Toast.LENGTH_LONG).show();
				return uo3.a;
			}
		}
	}
}
