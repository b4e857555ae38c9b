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

import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.io.File;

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
				// Kinds 1 and 5 do the same thing (clear F), and so do kinds 4 and 18 (clear E).
				fragment.getChatViewModel().F.setValue(null);
				return Unit.INSTANCE;
			case 2:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				viewModel.l(null, "");
				return Unit.INSTANCE;
			}
			case 3:
				fragment.getDownloadViewModel().pendingImport.setValue(null);
				return Unit.INSTANCE;
			case 4:
				fragment.getChatViewModel().E.setValue(null);
				return Unit.INSTANCE;
			case 5:
				fragment.getChatViewModel().F.setValue(null);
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
				MutableLiveValue lowMemoryWarning = viewModel.E;
				// With no pending warning this does nothing. When there is one, E is cleared first
				// and then o is called with the warning's value.
				LowMemoryEvent warning = (LowMemoryEvent) lowMemoryWarning.getValue();
				if (warning != null) {
					lowMemoryWarning.setValue(null);
					viewModel.o(warning.a, true);
				}
				return Unit.INSTANCE;
			}
			case 9: // open settings
			{
				z02 entry = vc1.r(fragment).e();
				// The navigation action is only fired while nav_home is the current destination.
				// From any other destination the tap is ignored.
				if (entry != null && entry.l == R.id.nav_home) {
					vc1.r(fragment).h(R.id.action_home_to_settings, null);
				}
				return Unit.INSTANCE;
			}
			case 10: // open tools settings
			{
				z02 entry = vc1.r(fragment).e();
				if (entry != null && entry.l == R.id.nav_home) {
					// Same as kind 9, but also passes an argument pair that asks settings to open
					// the "tools" detail.
					vc1.r(fragment).h(R.id.action_home_to_settings, hb0.u(
							new Pair("open_detail", "tools")));
				}
				return Unit.INSTANCE;
			}
			case 11:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				m8.E(ns3.a(viewModel), null, null, new e80(viewModel, null, 0), 3);
				return Unit.INSTANCE;
			}
			case 12:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				m8.E(ns3.a(viewModel), null, null, new e80(viewModel, null, 1), 3);
				return Unit.INSTANCE;
			}
			case 13: // toggle
			{
				MutableLiveValue showTimings = fragment.getChatViewModel().r;
				// A null value counts as false, so the first toggle sets r to true.
				showTimings.setValue(!Intrinsics.areEqual(showTimings.getValue(), Boolean.TRUE));
				return Unit.INSTANCE;
			}
			case 14: { // launch the image picker
				px0 launcher = fragment.photoPicker;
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
				yb2 request = new yb2();
				request.a = e3.a;
				if (sdkInt >= 33
						|| SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
					MediaStore.getPickImagesMaxLimit();
				}
				// This replaces the e3.a assigned above, so the launched request always carries
				// f3.a with the image type.
				request.a = f3.a;
				request.b = imageType;
				launcher.a(request);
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
					fragment.camera.a(uri);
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
				// g is null when nothing is running, and then nothing is cancelled.
				if (job != null) {
					job.cancel(null);
				}
				return Unit.INSTANCE;
			}
			case 18:
				fragment.getChatViewModel().E.setValue(null);
				return Unit.INSTANCE;
			case 19:
			{
				ChatViewModel viewModel = fragment.getChatViewModel();
				m8.E(ns3.a(viewModel), null, null, new m(viewModel, null, 19), 3);
				return Unit.INSTANCE;
			}
			case 20: // open models
			{
				d12 navController = vc1.r(fragment);
				z02 entry = navController.e();
				if (entry != null && entry.l == R.id.nav_home) {
					navController.h(R.id.action_home_to_models, null);
				}
				return Unit.INSTANCE;
			}
			case 21:
				fragment.getChatViewModel().p.postValue(jn0.e);
				return Unit.INSTANCE;
			case 22:
				fragment.getChatViewModel().u.setValue(null);
				return Unit.INSTANCE;
			case 23: // download vision module
			default: {
				ChatViewModel viewModel = fragment.getChatViewModel();
				MutableLiveValue visionHintModel = viewModel.v;
				ModelRef modelRef = (ModelRef) visionHintModel.getValue();
				// v is cleared before the download starts, so a second tap finds nothing pending.
				// Without an install root the download is skipped and only a warning is logged.
				if (modelRef != null) {
					visionHintModel.setValue(null);
					Uri installRoot = ((ModelStorage) viewModel.H.f).getStorageUri();
					if (installRoot == null) {
						Log.w("ConversationViewModel", "downloadVisionModule: storage not configured");
					} else {
						new va1(viewModel.c).s(modelRef, installRoot);
					}
				}
				// The toast is shown even when nothing was pending or no storage is configured.
				Toast.makeText(fragment.requireContext(), R.string.vision_module_downloading, Toast.LENGTH_LONG).show();
				return Unit.INSTANCE;
			}
		}
	}
}
