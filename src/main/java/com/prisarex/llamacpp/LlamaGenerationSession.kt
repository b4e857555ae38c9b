package com.prisarex.llamacpp

import android.os.DeadObjectException
import android.os.RemoteException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Per-session generation surface. Every session op passes [sessionId]
 * to the inference service.
 */
class LlamaGenerationSession internal constructor(
    private val client: InferenceClient,
    internal val sessionId: Int,
) {
    /**
     * Add a user message to the session history.
     */
    fun addMessage(message: String, isLast: Boolean) {
        InferenceLimits.requireWithinBudget(message, "user message")
        client.withService { it.addMessage(sessionId, message, isLast) }
    }

    /** Replay conversation history from paired user/assistant message arrays. */
    fun replayHistory(userMessages: Array<String>, assistantMessages: Array<String>) {
        require(userMessages.size == assistantMessages.size) {
            "userMessages and assistantMessages must have the same length " +
                "(got ${userMessages.size} vs ${assistantMessages.size})"
        }
        // Empty arrays skip the service entirely, and no begin/finalize pair is sent.
        if (userMessages.isEmpty()) return
        // Every message is checked before the service is touched, so an over-budget entry throws
        // without leaving a partly replayed history.
        for (i in userMessages.indices) {
            InferenceLimits.requireWithinBudget(userMessages[i], "user message #$i")
            InferenceLimits.requireWithinBudget(assistantMessages[i], "assistant message #$i")
        }
        client.withService { svc ->
            svc.beginReplayHistory(sessionId)
            // Each pair is appended user first, then assistant, to keep turn order. Finalize runs
            // only after the last pair.
            for (i in userMessages.indices) {
                svc.appendReplayUser(sessionId, userMessages[i])
                svc.appendReplayAssistant(sessionId, assistantMessages[i])
            }
            svc.finalizeReplayHistory(sessionId)
        }
    }

    /** Set the image for multimodal inference. */
    fun setImageData(imageData: ByteArray) {
        client.withService { it.setImageData(sessionId, imageData) }
    }

    /**
     * Start token generation and suspend until the service reports that it
     * finished; returns the exit code. Each delta is accumulated and the
     * full response so far is passed to [callback].
     *
     * If the calling coroutine is cancelled, asks the service to cancel
     * generation and waits (non-cancellably, bounded by
     * [GEN_CANCEL_DRAIN_MS]) for it to finish before rethrowing.
     */
    suspend fun generateAll(callback: LlamaGenerationCallback): Int {
        val service = client.requireConnected()
        val done = CompletableDeferred<Int>()
        // Synchronized so concurrent onResponseDelta calls don't tear.
        val buffer = StringBuilder()
        // DeadObjectException is a subclass of RemoteException, so its catch must come first to
        // get its own message.
        try {
            service.startGeneration(sessionId, object : ILlamaGenerationCallback.Stub() {
                override fun onResponseDelta(delta: String) {
                    // The snapshot is built under the lock, but the callback runs outside it, so a
                    // slow callback never holds up other deltas. Each call gets the whole text so
                    // far: deltas "He" then "llo" give "He" then "Hello".
                    val snapshot = synchronized(buffer) { buffer.append(delta); buffer.toString() }
                    callback.onFullResponse(snapshot)
                }
                override fun onGenerationFinished(exitCode: Int) {
                    // complete() is idempotent.
                    done.complete(exitCode)
                }
            })
        } catch (e: DeadObjectException) {
            throw InferenceUnavailableException(
                "Inference service died before generation started: " + e.message)
        } catch (e: RemoteException) {
            throw InferenceUnavailableException(
                "Inference service rejected startGeneration: " + e.message)
        }
        try {
            return done.await()
        } catch (cancelled: CancellationException) {
            // Best-effort: tell the service to stop generating, then wait
            // on a NonCancellable context for it to finish.
            try { service.cancelGeneration(sessionId) } catch (_: Throwable) {}
            withContext(NonCancellable) {
                // On timeout this yields null and the wait is dropped, so the exit code is never
                // returned on this path.
                withTimeoutOrNull(GEN_CANCEL_DRAIN_MS) { done.await() }
            }
            // The original cancellation is rethrown whether the service finished or the drain
            // timed out.
            throw cancelled
        }
    }

    /** Set the tool schemas JSON for this session. */
    fun setTools(toolsJson: String) {
        client.withService { it.setTools(sessionId, toolsJson) }
    }

    /** Get the session report from the service. */
    fun getReport(): String = client.withService { it.getSessionReport(sessionId) }

    /** Ask the service to print the session report. */
    fun printReport() { client.withService { it.printSessionReport(sessionId) } }

    /** Set the preamble cache path and fingerprint for this session. */
    fun setPreambleCachePath(path: String, fingerprint: String) {
        client.withService { it.setPreambleCachePath(sessionId, path, fingerprint) }
    }

    /** Get the tool calls JSON for this session. */
    fun getToolCallsJson(): String = client.withService { it.getToolCallsJson(sessionId) }

    /** Submit tool results back to the session. */
    fun submitToolResults(resultsJson: String, addGenerationPrompt: Boolean): Int =
        client.withService { it.submitToolResults(sessionId, resultsJson, addGenerationPrompt) }

    /**
     * Any failure is swallowed, so destroy can be called after the service is gone.
     */
    fun destroy() { runCatching { client.withService { it.destroySession(sessionId) } } }

    private companion object {
        // How long to wait for the service to finish after cancelGeneration.
        const val GEN_CANCEL_DRAIN_MS = 30_000L
    }
}
