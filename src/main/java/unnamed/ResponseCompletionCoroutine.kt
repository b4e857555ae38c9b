package unnamed

import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.runtime.snapshots.Snapshot
import androidx.room.util.performBlocking

import com.prisarex.llamacpp.LlamaGenerationSession
import com.prisarex.lmplayground.App
import com.prisarex.lmplayground.R
import kotlinx.coroutines.Job

/**
 * Completion steps for an assistant reply: prints the session report and, when the
 * run tied to [ownedKey] is still active and message [assistantId] is the last one,
 * ends streaming, updates the notification, plays the chime and hands the turn on.
 */
internal suspend fun finalizeTurn(
    session: LlamaGenerationSession?,
    vm: LlamaViewModel,
    ownedKey: Job?,
    assistantId: Long,
    req: ChatRequest,
    prompt: String,
) {
    try {
        // Runs before the ownership check, so the report prints even when this turn is abandoned.
        session?.printReport()
    } catch (_: Throwable) {
        // Report failures are ignored.
    }
    val stillOwned = if (vm.generationJob !== ownedKey) {
        // Another run has taken over.
        true
    } else {
        val last = vm.messageStore.messages.lastOrNull()
        // A null result, or a last message that is not assistant reply assistantId, means the turn
        // has moved on.
        last == null || last.author != "Assistant" || last.id != assistantId
    }

    // True means this call no longer owns the turn, so no notification, chime or follow-up work
    // happens.
    if (stillOwned) return

    // End streaming inside a mutable snapshot.
    Snapshot.withMutableSnapshot { vm.messageStore.finishThinking() }
    vm.isGenerating.postValue(false)

    // Plain-text snippet of the last assistant reply, or null if there is none.
    val responseSnippet = vm.messageStore.messages.lastOrNull()
        ?.takeIf { it.author == "Assistant" }
        ?.content
        ?.let { MarkdownRenderer.stripMarkdown(it) }
        ?.takeIf { !it.isBlank() }

    // Show the ready text in the foreground notification.
    vm.readyNotificationText(req.title)?.let { text ->
        vm.llamaCpp?.setForegroundContent(
            vm.application.getString(R.string.inference_notification_ready_title),
            text,
            responseSnippet,
        )
    }

    // Play the completion chime when enabled and the ringer and interruption filter allow it.
    run {
        // An unset preference counts as enabled, and a missing or blank snippet means no chime.
        if (vm.settings.prefs.getBoolean("sound_on_completion", true) &&
            responseSnippet != null
        ) {
            val app = vm.application as? App
            // Chimes only while the app is in the background; an application that is not App never
            // chimes.
            if (app != null && !app.isInForeground) {
                val ctx = vm.application
                val am = ctx.getSystemService(AudioManager::class.java)
                if (am != null && am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    val nm = ctx.getSystemService(NotificationManager::class.java)
                    // A missing NotificationManager does not block the chime.
                    if (nm == null || nm.currentInterruptionFilter ==
                        NotificationManager.INTERRUPTION_FILTER_ALL
                    ) {
                        try {
                            MediaPlayer.create(
                                ctx,
                                R.raw.response_ready,
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build(),
                                am.generateAudioSessionId(),
                            )?.apply {
                                // Each player releases itself once playback completes, also after an
                                // error, which is left unhandled so that the completion listener runs.
                                setOnCompletionListener(MediaPlayer.OnCompletionListener { it.release() })
                                setOnErrorListener { _, _, _ -> false }
                                start()
                            }
                        } catch (e: Throwable) {
                            Log.w("ResponseSound", "response chime failed", e)
                        }
                    }
                }
            }
        }
    }

    val bubble = vm.messageStore.messages.lastOrNull()
    // Checked again because follow-up work needs an assistant reply as the last message, even when
    // no snippet was shown.
    if (bubble == null || bubble.author != "Assistant") return

    // Follow-up work on the finished turn; any failure ends it quietly.
    try {

        vm.processResponse(prompt, bubble, null)

        val store = vm.conversationRepository
        if (store != null) {

            val now = System.currentTimeMillis()

            val insert = PromptInsert(now, prompt, 0)

            performBlocking(store.dao.database, false, true, insert)
        }

        vm.handleCompletedPrompt(prompt)

    } catch (_: Throwable) {
    }
}

/**
 * The completion step of a turn, as the send step runs it once generation has ended: [callback]
 * counted the reply's tokens, which the ready notification shows.
 */
internal class ResponseCompletionCoroutine(
    private val session: LlamaGenerationSession?,
    private val vm: LlamaViewModel,
    private val ownedKey: Job?,
    private val assistantId: Long,
    private val callback: StreamingResponseCallback,
    private val prompt: String,
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) =
        finalizeTurn(session, vm, ownedKey, assistantId, ChatRequest(vm.notificationText(callback.tokenCount)), prompt)
}
