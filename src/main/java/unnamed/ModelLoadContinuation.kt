package unnamed

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import com.prisarex.llamacpp.InferenceState
import com.prisarex.llamacpp.LlamaCpp
import com.prisarex.lmplayground.App
import com.prisarex.lmplayground.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal suspend fun CoroutineScope.loadModel(
	viewModel: LlamaViewModel,
	modelRef: ModelRef,
	useMmap: Boolean,
	llamaCpp: LlamaCpp,
) {
	val context = viewModel.application

	// ── Pre-load RAM check ──────────────────────────────────────────────
	// Warn the user when twice the model size exceeds ~70 % of total device
	// RAM. The check is skipped when the "disable_repack" preference is ON.
	val disableRepack = viewModel.settings.prefs.getBoolean("disable_repack", false)
	val allFiles = withContext(Dispatchers.IO) {
		viewModel.getModelFiles()
	}
	val modelSizeBytes = allFiles.find { it.fileName == modelRef.id }?.size ?: 0L
	val modelFileRef = ModelRefs.resolve(modelRef, allFiles.map { it.fileName }.toSet())

	val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
	val memInfo = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
	val totalRam = memInfo.totalMem
	// Integer form of 2 × size > 0.7 × RAM: a 4 GB model on 10 GB gives 80 > 70, so it warns. An
	// unknown size (0) skips the check.
	if (!useMmap && !disableRepack && modelSizeBytes > 0L && totalRam > 0L && 2 * modelSizeBytes * 10 > 7 * totalRam) {
		viewModel.lowMemoryEvents.tryEmit(
			LowMemoryEvent(
				modelRef,
				Formatter.formatFileSize(context, modelSizeBytes),
				Formatter.formatFileSize(context, totalRam)
			)
		)
		// Returns before loadState changes, so the current model stays as it is.
		return
	}

	viewModel.loadState.value = LoadState.Loading
	viewModel.isModelLoaded.value = false

	// If the inference engine has crashed, acknowledge it and wait up to 5 s
	// for the service before loading the model.
	(context as? App)?.let { app ->
		val client = app.inferenceClient
		if (client.state.value is InferenceState.Crashed) {
			client.acknowledgeCrash()
			try {
				withTimeout(5_000L) {
					client.awaitService()
				}
			} catch (_: Throwable) {
				viewModel.errorMessage.value = context.getString(R.string.inference_engine_crashed)
				viewModel.loadState.value = null
				return
			}
		}
	}

	// Cancel and wait for the running job so it stops using the session before the session is
	// destroyed.
	viewModel.generationJob?.cancel()
	viewModel.generationJob?.join()
	viewModel.generationJob = null
	val oldFile = viewModel.session
	val oldModel = viewModel.model
	val oldServerJob = viewModel.serverJob
	viewModel.session = null
	viewModel.model = null
	viewModel.serverJob = null
	// The server job is stopped before the session it serves is destroyed, and the session before
	// the model, whose destroy is given that old session.
	oldServerJob?.cancelAndJoin()
	withContext(Dispatchers.Default) {
		oldFile?.destroy()
		oldModel?.destroy(oldFile)
	}
	withContext(Dispatchers.Default) {
		viewModel.loadConversationModel(
			modelFileRef = modelFileRef,
			modelRef = modelRef,
			llamaCpp = llamaCpp,
			disableRepack = disableRepack,
		)
	}
}
