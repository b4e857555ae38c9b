/*
 * Loads a model for the chat view model as a suspend block. It resets the view model's flags and
 * opens the file named by mmprojParams. It then loads that file through llamaCpp while a
 * main-thread watcher shares the loadCanceled flag, and may add a vision projector named by
 * modelFile. After that it sizes the context, restores saved parameters, creates a session, stores
 * capability flags in preferences, fills tool states and replays stored messages into the session.
 * Any throwable unloads the loaded model and closes the file, and each exit after the watcher
 * starts cancels it.
 */
package unnamed

import android.os.ParcelFileDescriptor
import android.text.format.Formatter
import android.util.Log
import com.prisarex.llamacpp.LlamaCpp
import com.prisarex.llamacpp.PayloadTooLargeException
import com.prisarex.lmplayground.R
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Results are not returned: they are published through viewModel's observable values and fields.
 */
class ConversationModelLoader(
    private val viewModel: ChatViewModel,
    private val modelFile: ModelRef,
    private val mmprojParams: ModelRef,
    private val llamaCpp: LlamaCpp,
    private val useMmap: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val context = viewModel.application
        val modelStore = viewModel.modelStore
        val settings = viewModel.settings
        val toolRegistry = viewModel.toolRegistry
        val status = viewModel.status

        // These are cleared before loading, so flags from a previously selected model do not
        // remain while the new one loads.
        viewModel.loadingProgress.value = 0f
        viewModel.selectedModel.value = modelFile
        viewModel.isGenerating.value = false
        viewModel.supportsThinking.value = false
        viewModel.supportsVision.value = false
        status.value = "Loading..."
        val name = mmprojParams.name
        val filename = mmprojParams.filename
        val openedFile = modelStore.openModelFile(filename)
        // A null handle stops here, before the watcher is launched, so there is nothing to cancel.
        if (openedFile == null) {
            status.value = "Cannot open file"
            return
        }
        // The open handle is kept on viewModel, and only the catch block below closes it.
        viewModel.modelFileHandle = openedFile
        val loadCanceled = AtomicBoolean(false)
        // Runs on the main thread while the model loads; cancelled once loading has ended either way.
        val loadJob = CoroutineScope(Dispatchers.Main).launch(block = ModelLoadWatcher(loadCanceled, viewModel))
        // The model once loaded, so that a failure after the load releases it again.
        var loadedModel: com.prisarex.llamacpp.LlamaModel? = null
        try {
            // The cancel callback reads loadCanceled, the flag shared with ModelLoadWatcher, so a
            // request set there can reach the running load.
            val model = llamaCpp.loadModel(
                openedFile.fileDescriptor as ParcelFileDescriptor,
                { loadCanceled.get() },
                useMmap,
            )
            // The model is recorded at once, so the catch block can unload it if any later step
            // throws.
            loadedModel = model
            val mmprojFilename = modelFile.mmprojFilename
            val hintFilename = modelFile.filename
            if (mmprojFilename != null) {
                status.value = "Loading vision..."
                // The projector is copied into the cache so that it can be loaded by path.
                val file = File(context.cacheDir, "mmproj_temp.gguf")
                // If the copy fails, vision stays off and at most a one-time hint is raised.
                if (modelStore.copyModelToFile(mmprojFilename, file)) {
                    Log.d("ConversationVM", "Loading mmproj from " + file.absolutePath)
                    model.loadMmprojModel(file.absolutePath)
                    file.delete()
                    Log.d("ConversationVM", "mmproj loaded, supportsVision=" + model.supportsVision())
                    viewModel.visionHintModel.value = null
                } else {
                    Log.d("ConversationVM", "mmproj file not found: $mmprojFilename")
                    // The hint appears only when the model reference carries a download URL for
                    // the projector.
                    if (modelFile.mmprojUrl != null) {
                        // The vision hint is shown only once per model file.
                        if (!settings.prefs.getBoolean("vision_hint_$hintFilename", false)) {
                            val prefs = settings.prefs
                            val editor = prefs.edit()
                            editor.putBoolean("vision_hint_$hintFilename", true)
                            editor.apply()
                            viewModel.visionHintModel.value = modelFile
                        }
                    }
                }
            }

            val sizeText = Formatter.formatFileSize(context, model.getModelSize())
            viewModel.modelDescription = "$name - $sizeText"
            viewModel.modelName = name
            viewModel.updateNotification(R.string.inference_notification_loaded_title)
            val contextTrainSize = model.getContextTrainSize()
            // The context is capped at 16384: a train size of 32768 gives 16384, while 4096 stays
            // 4096.
            viewModel.contextSize.value = minOf(contextTrainSize, 16384)
            val savedParams = settings.savedParams(filename)
            // Saved parameters are keyed by filename, and defaults are used when none were stored.
            val params = if (savedParams != null) {
                sessionParamsOf(savedParams)
            } else {
                SessionParams()
            }
            viewModel.generationParams.value = params
            viewModel.systemPrompt.value = ""
            viewModel.selectedPromptName.value = null
            // The empty system prompt matches the reset of systemPrompt just above.
            val session = viewModel.createSession(model, params, "")
            // On failure the model is unloaded here, because viewModel.model has not been set yet.
            if (session == null) {
                status.value = "Failed to create session"
                model.unloadModel()
                loadJob.cancel()
                return
            }
            // The model and session are handed over only once the session exists, and the catch
            // block checks this by identity.
            viewModel.model = model
            viewModel.session = session
            val supportsThinking = model.supportsThinking()
            viewModel.supportsThinking.value = supportsThinking
            viewModel.supportsVision.value = model.supportsVision()
            val supportsToolCalling = model.supportsToolCalling()
            viewModel.supportsToolCalling.value = supportsToolCalling
            val prefs = settings.prefs
            val editor = prefs.edit()
            // Capabilities are cached per filename, so they can be read later without loading the
            // model.
            editor.putBoolean("caps_tools_$filename", supportsToolCalling)
            editor.putBoolean("caps_thinking_$filename", supportsThinking)
            editor.apply()
            if (supportsToolCalling) {
                // Each tool's enabled state is written both into the registry's shared
                // enabledTools map and into a new ordered copy for the UI.
                val toolStates = LinkedHashMap<String, Boolean>()
                for (tool in toolRegistry.tools()) {
                    val enabled = settings.isToolEnabled(filename, tool.name)
                    (toolRegistry.enabledTools as LinkedHashMap<String, Boolean>)[tool.name] = enabled
                    toolStates[tool.name] = enabled
                }
                viewModel.toolStates.value = toolStates
            } else {
                viewModel.toolStates.value = emptyMap()
            }
            viewModel.loadingProgress.value = 0f
            status.value = sizeText
            viewModel.statusDetail.value = null

            // A copy of the messages is replayed, so later changes to the store do not affect the
            // replay.
            val messages = (viewModel.messageStore.messages as MessageList).toList()
            if (messages.isNotEmpty()) {
                try {
                    ChatViewModel.replayHistory(session, messages)
                } catch (tooLarge: PayloadTooLargeException) {
                    // If the history is too large, the hand-over is undone and the session and
                    // model are released. Failures during that cleanup are swallowed so they do
                    // not reach the outer catch.
                    viewModel.session = null
                    viewModel.model = null
                    try {
                        session.destroy()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        model.unloadModel()
                    } catch (ignored: Throwable) {
                    }
                    status.value = context.getString(R.string.replay_history_too_large)
                    loadJob.cancel()
                    return
                }
            }

            // The model is marked loaded only after the history replay succeeds.
            viewModel.isModelLoaded.value = true
            val conversationId = viewModel.conversationId.value
            val repository = viewModel.conversationRepository
            // The query runs only when both a conversation id and a repository are present. It
            // gets filename, name and the id.
            if (conversationId != null && repository != null) {
                val db = repository.dao.database
                performSuspending(ConversationModelQuery(filename, name, conversationId, 0), db, false, true)
            }
        } catch (error: Throwable) {
            try {
                viewModel.loadingProgress.value = 0f
                val message = context.getString(R.string.model_load_failed_status)
                status.value = message
                loadedModel?.let { model ->
                    // A model already handed to the view model is taken back with its session.
                    if (viewModel.model === model) {
                        viewModel.session?.destroy()
                        viewModel.session = null
                        viewModel.model = null
                        viewModel.isModelLoaded.value = false
                    }
                    try {
                        model.unloadModel()
                    } catch (ignored: Throwable) {
                    }
                }
                openedFile.close()
                // Cancellation is rethrown after cleanup, so no error message is set. The finally
                // block still cancels the watcher first.
                if (error is CancellationException) {
                    throw error
                }
                Log.w("ConversationViewModel", "loadModel failed", error)
                viewModel.errorMessage.value = context.getString(R.string.model_load_failed_message, mmprojParams.name)
            } finally {
                loadJob.cancel()
            }
            return
        }
        // On the success path the watcher is cancelled here.
        loadJob.cancel()
    }
}
