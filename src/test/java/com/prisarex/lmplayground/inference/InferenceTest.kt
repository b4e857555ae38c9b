/*
 * Checks the app's inference client end to end under Robolectric, with a tiny GGUF file written by
 * the gguf helper as the model. loadModel opens that file read-only and loads it through LlamaCpp
 * over app.inferenceClient. Each test then makes its own session from that one model and drives
 * it. The tests cover the header fields, streamed replies, cancelling mid-stream, replayed
 * history, a tool round trip, destroy, the size limit and a lost service connection. The main
 * looper is idled first, so main-thread work queued as the app starts has run before the model is
 * loaded.
 */
package com.prisarex.lmplayground.inference

import android.content.ComponentName
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.prisarex.llamacpp.InferenceState
import com.prisarex.llamacpp.InferenceUnavailableException
import com.prisarex.llamacpp.LlamaCpp
import com.prisarex.llamacpp.LlamaGenerationSession
import com.prisarex.llamacpp.LlamaModel
import com.prisarex.llamacpp.PayloadTooLargeException
import com.prisarex.llamacpp.SamplerParams
import com.prisarex.lmplayground.App
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's InferenceClient, bound to LlamaService as the app starts, with GGUF files made here. */
@RunWith(RobolectricTestRunner::class)
class InferenceTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Written fresh for each test by loadModel; loadingReadsTheGgufHeader compares its length with
     * the model size.
     */
    private lateinit var file: File
    private lateinit var model: LlamaModel

    @Before
    fun loadModel() {
        shadowOf(Looper.getMainLooper()).idle()
        file = gguf(
            "general.architecture" to "llama",
            "general.name" to "Tide Tables 1B",
            "llama.context_length" to 4096,
            "tokenizer.chat_template" to "{% if tools %}{{ tools }}{% endif %}<think>",
        )
        // Left open, as the app keeps a loaded model's file (closing one under Robolectric needs
        // java.io opened to reflection).
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // One model per test instance; every session() call below creates its session on it.
        model = LlamaCpp(app.inferenceClient).loadModel(fd, { false }, true)
    }

    @Test
    fun loadingReadsTheGgufHeader() {
        assertEquals(4096, model.getContextTrainSize())
        assertEquals(file.length(), model.getModelSize())
        // The template written above mentions tools and a <think> tag, and the assertions expect
        // both features, with no vision, from that metadata alone.
        assertTrue(model.supportsToolCalling() && model.supportsThinking())
        assertFalse(model.supportsVision())
        assertTrue(model.getModelReport().contains("Tide Tables 1B"))
        // Plain text with no GGUF header must make loadModel throw IllegalArgumentException rather
        // than return a model.
        val notAModel = File.createTempFile("notes", ".gguf").apply { writeText("GGML but not GGUF") }
        val fd = ParcelFileDescriptor.open(notAModel, ParcelFileDescriptor.MODE_READ_ONLY)
        assertThrows(IllegalArgumentException::class.java) {
            LlamaCpp(app.inferenceClient).loadModel(fd, { false }, true)
        }
    }

    @Test
    fun replyToAMessageStreamsInPieces() {
        val session = session()
        session.addMessage("when is high tide in Brest", true)
        val seen = mutableListOf<String>()
        // The callback gets the whole reply so far each time, and the finished round returns 0; in
        // the tool test a round that stops on a call returns 2 instead.
        assertEquals(0, runBlocking { session.generateAll { seen += it } })
        assertTrue(seen.size > 1)
        // Each piece must extend the one before it, e.g. "when" then "when is", so no piece ever
        // shrinks or repeats the same text.
        assertTrue(seen.zipWithNext().all { (a, b) -> b.startsWith(a) && b.length > a.length })
        assertEquals("when is high tide in Brest", seen.last())
    }

    @Test
    fun cancellingStopsTheGeneration() {
        val session = session()
        session.addMessage("one two three four five six", true)
        val seen = mutableListOf<String>()
        val firstPiece = CompletableDeferred<Unit>()
        val goOn = CountDownLatch(1)
        runBlocking {
            val job = launch {
                // After the first piece the callback blocks the generation on goOn, holding the
                // engine at one token until the job is cancelled.
                session.generateAll { seen += it; firstPiece.complete(Unit); goOn.await(5, TimeUnit.SECONDS) }
            }
            firstPiece.await()
            job.cancel()
            // Lets the cancelled generateAll tell the service before the engine goes on.
            yield()
            goOn.countDown()
            job.join()
            assertTrue(job.isCancelled)
        }
        // Only the first word reached the callback, and the session report counts exactly one
        // generated token.
        assertEquals(listOf("one"), seen)
        assertTrue(session.getReport().contains("generated tokens 1,"))
    }

    @Test
    fun replayedHistoryFeedsTheReply() {
        val session = session()
        // One user turn paired with one assistant turn; the reply asserted below is the earlier
        // assistant text.
        session.replayHistory(arrayOf("where do puffins nest"), arrayOf("puffins nest in burrows on cliffs"))
        session.addMessage("puffins", true)
        var reply = ""
        runBlocking { session.generateAll { reply = it } }
        assertEquals("puffins nest in burrows on cliffs", reply)
    }

    @Test
    fun toolRoundCallsTheNamedToolAndUsesItsResult() {
        val session = session()
        // One tool, tide_times, whose schema declares a single string parameter named place.
        session.setTools("""[{"type":"function","function":{"name":"tide_times",""" +
            """"parameters":{"type":"object","properties":{"place":{"type":"string"}}}}}]""")
        session.addMessage("look up tide_times for Brest", true)
        assertEquals(2, runBlocking { session.generateAll {} })
        // Tool calls come back as a JSON array; each call carries a name and its arguments as a
        // string.
        val call = JSONArray(session.getToolCallsJson()).getJSONObject(0)
        assertEquals("tide_times", call.getString("name"))
        assertTrue(call.getString("arguments").contains("Brest"))
        // The call object itself, with a content field added, is sent back as the tool result;
        // submitToolResults must accept one result, and the next round ends with the result text
        // as its reply.
        val results = JSONArray().put(call.put("content", "high water 14:05 low water 20:17"))
        assertEquals(1, session.submitToolResults(results.toString(), false))
        var reply = ""
        assertEquals(0, runBlocking { session.generateAll { reply = it } })
        assertEquals("high water 14:05 low water 20:17", reply)
    }

    @Test
    fun destroyedSessionIsGone() {
        val session = session()
        session.destroy()
        assertThrows(IllegalStateException::class.java) { session.getReport() }
    }

    @Test
    fun overBudgetMessageIsRefused() {
        assertThrows(PayloadTooLargeException::class.java) {
            // 400,000 characters is far beyond the 4096-token context in the file's header, so
            // addMessage throws before any generation.
            session().addMessage("x".repeat(400_000), true)
        }
    }

    @Test
    fun deadServiceMakesCallsUnavailable() {
        val session = session()
        // What Android does when the service's process dies.
        for (connection in shadowOf(app).boundServiceConnections) {
            connection.onServiceDisconnected(ComponentName(app, LlamaService::class.java))
        }
        assertTrue(app.inferenceClient.state.value is InferenceState.Crashed)
        assertThrows(InferenceUnavailableException::class.java) { session.addMessage("hello", true) }
    }

    private fun session(): LlamaGenerationSession =
        model.createSession(SamplerParams(4096, 0f, 0.95f, 1.1f, 40, 0.05f, 7, 0, ""))!!

    /** A GGUF file with the given metadata (see com.prisarex.lmplayground.gguf). */
    private fun gguf(vararg metadata: Pair<String, Any>): File =
        File.createTempFile("model", ".gguf").apply { writeBytes(com.prisarex.lmplayground.gguf(*metadata)) }
}
