package com.prisarex.lmplayground.conversation

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.room.util.performSuspending
import com.prisarex.lmplayground.App
import com.prisarex.lmplayground.MainActivity
import com.prisarex.lmplayground.R
import com.prisarex.lmplayground.data.ChatMessageEntity
import com.prisarex.lmplayground.inference.LlamaService
import com.prisarex.lmplayground.storage.TreeProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import unnamed.ChatViewModel
import unnamed.ConversationActionHandler
import unnamed.DatabaseOperation
import unnamed.LowMemoryEvent
import unnamed.ModelRef

/**
 * The chat view model as the conversation screen gets it, with the app's database and the
 * inference service bound as the app starts, on a GGUF model stored in the storage folder.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val folders = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var fragment: ConversationFragment
    private lateinit var vm: ChatViewModel
    private val model = ModelRef("Tide Tables", "tides.gguf", null, null)

    @Before
    fun storeModelAndOpenChat() {
        com.prisarex.lmplayground.ComposeUiDispatcherReset.reset()
        TreeProvider.register(folders.root)
        val storage = TreeProvider.tree("A")
        File(folders.root, "A/tides.gguf").writeBytes(gguf("general.architecture" to "llama", "general.name" to "Tide Tables 1B", "llama.context_length" to 4096, "tokenizer.chat_template" to "{% if tools %}{{ tools }}{% endif %}"))
        app.getSharedPreferences("download_prefs", 0).edit().putString("model_storage_uri", storage.toString()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = ConversationFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "chat").commitNow()
        vm = fragment.getViewModel()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun loadModel() {
        vm.selectModel(model, false)
        waitUntil("the model is loaded") { vm.isModelLoaded.d() }
    }

    private fun send(text: String) = ConversationActionHandler(fragment, 7).invoke(text)

    @Test
    fun storedModelLoadsForTheChat() {
        loadModel()
        assertEquals("Tide Tables", vm.modelName)
        assertEquals(4096, vm.contextSize.d())
        assertTrue(vm.session != null && vm.supportsToolCalling.d() != null)
    }

    @Test
    fun modelTooBigForTheRamGivesTheWarningInstead() {
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 100 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        val events = mutableListOf<LowMemoryEvent>()
        val collector = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
            events += vm.lowMemoryEvents.first()
        }
        vm.selectModel(model, false)
        waitUntil("the warning") { events.isNotEmpty() }
        collector.cancel()
        assertEquals("tides.gguf", events[0].a.filename)
        assertFalse(vm.isModelLoaded.d())
        assertTrue(vm.session == null)
    }

    @Test
    fun sentMessageGetsAStreamedReplyThatIsStored() {
        loadModel()
        val seen = mutableSetOf<String>()
        val observer = Snapshot.registerApplyObserver { _, _ -> vm.messageStore.first.lastOrNull()?.let { seen += it.content } }
        send("when is high tide in Brest")
        waitUntil("the reply has ended") { !vm.isGenerating.d() }
        observer.dispose()
        val messages = vm.messageStore.first.toList()
        assertEquals(listOf("User", "Assistant"), messages.map { it.author })
        val reply = messages[1].content
        assertTrue(reply, reply.startsWith("when is high tide"))
        assertTrue("pieces: $seen", seen.count { it.isNotEmpty() && reply.startsWith(it) } > 2)
        assertTrue(messages[1].responseTokens > 0)
        assertEquals(app.getString(R.string.inference_notification_ready_title), notificationTitle())
        val chatId = vm.conversationId.d()!!
        @Suppress("UNCHECKED_CAST")
        val stored = { runBlocking { performSuspending(app.database, true, false, DatabaseOperation(3, chatId)) } as List<ChatMessageEntity> }
        waitUntil("the reply is stored") { stored().size == 2 }
        assertEquals(reply, stored()[1].content)
    }

    @Test
    fun searchToolRoundFeedsTheReply() {
        loadModel()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/html/") { exchange ->
            val page = "<div class=result><a class=result__a href=\"http://127.0.0.1:1/tides\">Brest tide table</a>" +
                "<a class=result__snippet>High water at noon</a></div>"
            exchange.sendResponseHeaders(200, page.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(page.toByteArray()) }
        }
        server.start()
        try {
            app.getSharedPreferences("settings", 0).edit().putString("web_search_url", "http://127.0.0.1:${server.address.port}/html/").commit()
            send("search the tide in Brest")
            waitUntil("the reply has ended") { !vm.isGenerating.d() }
            val reply = vm.messageStore.first.last()
            assertEquals("search", (reply.toolCalls?.single() as unnamed.ToolCall).name)
            assertTrue(reply.content, reply.content.contains("\"id\":\"ddg:1\""))
            assertTrue(vm.linkRegistry.links.keys.contains("ddg:1"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun stopEndsTheGeneration() {
        loadModel()
        send((1..2000).joinToString(" ") { "wave$it" })
        waitUntil("the generating notification") { notificationTitle() == app.getString(R.string.inference_notification_generating_title) }
        vm.generationJob!!.cancel()
        waitUntil("the generation has stopped") { vm.generationJob!!.isCompleted }
        val reply = vm.messageStore.first.last().content
        assertTrue(reply.split(" ").size < 2000)
    }

    @Test
    fun tooLargeMessageIsRefused() {
        loadModel()
        send("x".repeat(400_000))
        assertEquals(app.getString(R.string.message_too_large, 781, 700), vm.errorMessage.d())
        assertTrue(vm.messageStore.first.isEmpty())
    }

    @Test
    fun deadServiceMakesTheEngineUnavailable() {
        loadModel()
        for (connection in shadowOf(app).boundServiceConnections) {
            connection.onServiceDisconnected(ComponentName(app, LlamaService::class.java))
        }
        send("hello")
        waitUntil("the send has ended") { vm.generationJob?.isCompleted == true }
        assertEquals(app.getString(R.string.inference_engine_unavailable), vm.errorMessage.d())
    }

    private fun notificationTitle() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()?.extras?.getString("android.title")

    /** A GGUF file (version 3, no tensors) with the given metadata: Int as uint32, else string. */
    private fun gguf(vararg metadata: Pair<String, Any>): ByteArray {
        val buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN)
        fun string(s: String) = s.toByteArray().let { buffer.putLong(it.size.toLong()).put(it) }
        buffer.put("GGUF".toByteArray()).putInt(3).putLong(0).putLong(metadata.size.toLong())
        for ((key, value) in metadata) {
            string(key)
            if (value is Int) buffer.putInt(4).putInt(value) else string(value.toString().also { buffer.putInt(8) })
        }
        return buffer.array().copyOf(buffer.position())
    }
}
