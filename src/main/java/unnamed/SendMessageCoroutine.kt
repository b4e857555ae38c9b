/*
 * Runs one chat turn against the view model's session and returns at once when no session exists.
 * It reads an optional image on the IO dispatcher, copies each tool's per-model enablement into
 * the tool registry, sets the tools and image on the session, and sends the user message. It then
 * streams the reply through a StreamingResponseCallback, looping over tool-call rounds.
 * ResponseCompletionCoroutine always runs at the end, unless sending the message itself fails.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot
import com.prisarex.llamacpp.InferenceUnavailableException
import com.prisarex.lmplayground.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import java.io.File
import kotlinx.coroutines.Job

internal class SendMessageCoroutine(private val viewModel: ConversationViewModel, private val imageFile: File?, private val userMessage: UserMessage, private val thinkingEnabled: Boolean, private val messageId: Long, private val dispatcherContext: Job?, private val tag: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val eventChannel = viewModel.errorMessage
        val generationScope = viewModel.settings
        val application = viewModel.application
        val messageStore = viewModel.messageStore
        val toolRegistry = viewModel.toolRegistry
        // This return happens before any state is touched, so no completion step runs in that
        // case.
        val phase0 = viewModel.session ?: return

        // Stays null when no file was given, when reading returned null or when reading threw, and
        // the message is then sent without image data.
        var imageData: ByteArray? = null
        if (imageFile != null) {
            try {
                val imageBytes = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    viewModel.readImage(imageFile)
                }
                if (imageBytes != null) {
                    android.util.Log.d("ConversationVM", "Image loaded: ${imageBytes.size} bytes")
                    imageData = imageBytes
                } else {
                    android.util.Log.e("ConversationVM", "Failed to decode image ${imageFile.absolutePath}")
                }
            } catch (e: Exception) {
                android.util.Log.e("ConversationVM", "Error reading image: ${e.message}")
            }
        }
        // This block is skipped when no model is selected or the model has no id, so the registry
        // keeps whatever enablement it already had.
        viewModel.selectedModel.value?.let { modelRef ->
            val modelId = modelRef.id
            if (modelId != null) {
                val enableMap = mutableMapOf<String, Boolean>()
                toolRegistry.tools().forEach { tool ->
                    val en = generationScope.isToolEnabled(modelId, tool.getName())
                    toolRegistry.enabledTools[tool.getName()] = en
                    enableMap[tool.getName()] = en
                }
                viewModel.toolStates.postValue(enableMap)
            }
        }
        // Tools are offered only when the global toggle is exactly true and at least one
        // registered tool name is enabled. Otherwise "[]" is still passed to setTools, replacing
        // any tools set before.
        val toolEnablePermitted = viewModel.toolsEnabled.value == true && toolRegistry.toolsByName.keys.any{
            toolRegistry.enabledTools[it] == true
        }
        try {
            val toolsJson = if (toolEnablePermitted) toolRegistry.toToolsJson() else "[]"
            phase0.setTools(toolsJson)
            viewModel.onToolsConfigured(phase0, toolsJson)
            if (imageData != null) {
                phase0.setImageData(imageData)
            }
            phase0.addMessage(userMessage.content, thinkingEnabled)
        } catch (e: InferenceUnavailableException) {
            android.util.Log.w("ConversationViewModel", "addMessage failed: service unavailable", e)
            eventChannel.postValue(application.getString(R.string.inference_engine_unavailable))
            // Drop the entry added for this message when it is still the latest one
            Snapshot.withMutableSnapshot {
                // The last entry is removed only when it is a UserMessage carrying this call's
                // messageId, so a message added after it is left alone.
                val lastMessage = messageStore.messages.lastOrNull() as? UserMessage
                if (lastMessage != null && lastMessage.id == messageId) {
                    val items = messageStore.messages
                    if (!items.isEmpty()) {
                        items.removeAt(items.size - 1)
                    }
                }
            }
            viewModel.isGenerating.postValue(false)
            return
        }
        val hapticOnGeneration: Boolean
        // Haptics need both the app preference, which defaults to on, and the system haptic
        // setting, which defaults to 1. If reading the system setting throws, haptics stay on.
        if (generationScope.prefs.getBoolean("haptic_on_generation", true)) {
            hapticOnGeneration = try {
                android.provider.Settings.System.getInt(application.contentResolver, "haptic_feedback_enabled", 1) == 1
            } catch (_: Throwable) {
                true
            }
        } else {
            hapticOnGeneration = false
        }
        val ctx = StreamingResponseCallback(thinkingEnabled, viewModel, hapticOnGeneration)
        viewModel.showNotification(R.string.inference_notification_generating_title, viewModel.notificationText(0))
        try {
            var toolRoundCount = 0
            // If the model asks for tools every time, generateAll runs once and then five more
            // times, and the loop ends with genCode still 2. It also stops early once the scope is
            // no longer active.
            val maxToolRounds = 5
            var genCode = phase0.generateAll(ctx)
            // A result of 2 means the model asked for tool calls
            while (genCode == 2 && toolRoundCount < maxToolRounds && scope.isActive) {
                toolRoundCount++
                val toolCallsJson = phase0.getToolCallsJson()
                val pendingToolCalls = toolCallsJson
                android.util.Log.d("ConversationVM", "Tool calls (round $toolRoundCount): $toolCallsJson")
                val toolStartTime = System.currentTimeMillis()
                val responseJson = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    viewModel.executeToolCalls(pendingToolCalls)
                }
                val duration = System.currentTimeMillis() - toolStartTime
                android.util.Log.d("ConversationVM", "Tool results (${duration}ms): $responseJson")
                val toolMessage = viewModel.buildToolMessages(pendingToolCalls, responseJson, duration)
                Snapshot.withMutableSnapshot {
                    messageStore.attachThinking(toolMessage)
                }
                val keepGenerating = viewModel.reasoningEnabled.value == true || thinkingEnabled
                phase0.submitToolResults(responseJson, keepGenerating)
                // The callback's counters restart for each round. Its thinking flags follow
                // keepGenerating: started and not done when it is true, done and not started when
                // it is false.
                ctx.tokenCount = 0
                ctx.thinkingTokenCount = 0
                ctx.thinkingDone = !keepGenerating
                ctx.thinkingStarted = keepGenerating
                if (keepGenerating) {
                    Snapshot.withMutableSnapshot {
                        messageStore.markFirstTokenTime()
                    }
                }
                genCode = phase0.generateAll(ctx)
            }
        } catch (e: InferenceUnavailableException) {
            android.util.Log.w("ConversationViewModel", "generateAll failed: service unavailable", e)
            eventChannel.postValue(application.getString(R.string.inference_engine_unavailable))
        } finally {
            // Runs after a normal end, after an unavailable engine and after cancellation.
            // NonCancellable lets it finish even when the scope has been cancelled.
            val completion = ResponseCompletionCoroutine(phase0, viewModel, dispatcherContext, messageId, ctx, tag)
            kotlinx.coroutines.withContext(NonCancellable) {
                completion.run(this)
            }
        }
    }
}
