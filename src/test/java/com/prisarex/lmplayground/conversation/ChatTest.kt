/*
 * Each test stores a small GGUF model in a temporary storage folder, points the app's storage
 * preference at it, starts MainActivity and attaches a ConversationFragment whose ChatViewModel it
 * drives. Actions go through ConversationActionHandler and the unnamed task classes, and results
 * are read from the view model's state, from the Room database through performSuspending, and from
 * Robolectric's shadows. Because work finishes on other threads and on the main looper, every
 * check polls with waitUntil, which keeps running the looper until the condition holds.
 */
package com.prisarex.lmplayground.conversation

import com.prisarex.lmplayground.gguf
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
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
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.prisarex.lmplayground.data.ChatSessionEntity
import com.prisarex.lmplayground.data.SystemPromptEntity
import unnamed.ChatViewModel
import unnamed.ConversationActionHandler
import unnamed.ConversationTask
import unnamed.DatabaseOperation
import unnamed.GenerationParams
import unnamed.LowMemoryEvent
import unnamed.ModelRef
import unnamed.PromptDaoAction
import unnamed.SessionFlagTask
import unnamed.SessionTask
import unnamed.TopBarAction

/**
 * The chat view model as the conversation screen gets it, with the app's database and the
 * inference service bound as the app starts, on a GGUF model stored in the storage folder.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val folders = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Kept so deadServiceMakesTheEngineUnavailable can take the activity through pause, stop and
     * destroy.
     */
    private lateinit var started: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: ConversationFragment
    private lateinit var vm: ChatViewModel
    /**
     * The view model's modelName comes from this first value, while the model report shows the
     * GGUF file's general.name instead.
     */
    private val model = ModelRef("Tide Tables", "tides.gguf", null, null)

    @Before
    fun storeModelAndOpenChat() {
        // This class has no ComposeUiDispatcherReset rule, so the reset runs by hand, before the
        // activity is built.
        com.prisarex.lmplayground.ComposeUiDispatcherReset.reset()
        TreeProvider.register(folders.root)
        // Files written under folders.root/A are what this tree offers the app.
        val storage = TreeProvider.tree("A")
        // The context length 4096 is what storedModelLoadsForTheChat expects back from
        // contextSize.
        File(folders.root, "A/tides.gguf").writeBytes(gguf("general.architecture" to "llama", "general.name" to "Tide Tables 1B", "llama.context_length" to 4096, "tokenizer.chat_template" to "{% if tools %}{{ tools }}{% endif %}"))
        // Written before setup() so the app finds the storage folder as it starts.
        app.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).edit().putString("model_storage_uri", storage.toString()).commit()
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = started.get()
        fragment = ConversationFragment()
        // commitNow attaches the fragment synchronously, so getChatViewModel below sees an
        // attached fragment.
        activity.supportFragmentManager.beginTransaction().add(fragment, "chat").commitNow()
        vm = fragment.getChatViewModel()
    }

    /**
     * Polls for up to ten seconds: each round drains the main looper, then sleeps 10 ms so
     * background threads can post more; a timeout fails through check with the given description.
     */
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
        waitUntil("the model is loaded") { vm.isModelLoaded.value }
    }

    /**
     * Action 7 of ConversationActionHandler is the path that sends a message, as the send tests
     * observe.
     */
    private fun send(text: String) = ConversationActionHandler(fragment, 7).invoke(text)

    @Test
    fun storedModelLoadsForTheChat() {
        loadModel()
        assertEquals("Tide Tables", vm.modelName)
        assertEquals(4096, vm.contextSize.value)
        assertTrue(vm.session != null && vm.supportsToolCalling.value != null)
    }

    @Test
    fun modelWhoseVisionModuleFailsToLoadIsUnloadedAgain() {
        // An mmproj- file beside the model holding no GGUF data makes the load fail.
        File(folders.root, "A/mmproj-tides.gguf").writeText("not a projector")
        vm.selectModel(model, false)
        waitUntil("the load has failed") { vm.errorMessage.value != null }
        assertFalse(vm.isModelLoaded.value)
        // The service's first model (id 1) no longer answers.
        val service = (app.inferenceClient.state.value as com.prisarex.llamacpp.InferenceState.Connected).service
        assertEquals("No model 1", runCatching { service.getModelSize(1) }.exceptionOrNull()?.message)
    }

    @Test
    fun modelTooBigForTheRamGivesTheWarningInstead() {
        // A total of 100 bytes of RAM makes any model too big.
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 100 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        val events = mutableListOf<LowMemoryEvent>()
        // Unconfined starts the collector at once, so it is already waiting before selectModel
        // runs; first() ends it after one event.
        val collector = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
            events += vm.lowMemoryEvents.first()
        }
        vm.selectModel(model, false)
        waitUntil("the warning") { events.isNotEmpty() }
        collector.cancel()
        assertEquals("tides.gguf", events[0].model.filename)
        assertFalse(vm.isModelLoaded.value)
        assertTrue(vm.session == null)
    }

    @Test
    fun sentMessageGetsAStreamedReplyThatIsStored() {
        loadModel()
        val seen = mutableSetOf<String>()
        // Every applied snapshot records the last message's content at that moment, capturing the
        // intermediate texts of the streamed reply.
        val observer = Snapshot.registerApplyObserver { _, _ -> vm.messageStore.messages.lastOrNull()?.let { seen += it.content } }
        send("when is high tide in Brest")
        waitUntil("the reply has ended") { !vm.isGenerating.value }
        observer.dispose()
        val messages = vm.messageStore.messages.toList()
        assertEquals(listOf("User", "Assistant"), messages.map { it.author })
        val reply = messages[1].content
        assertTrue(reply, reply.startsWith("when is high tide"))
        // More than two distinct non-empty prefixes of the final reply must have been seen, so it
        // arrived in several steps rather than all at once.
        assertTrue("pieces: $seen", seen.count { it.isNotEmpty() && reply.startsWith(it) } > 2)
        assertTrue(messages[1].responseTokens > 0)
        // The ready notification follows the posted end of generation from the completion's thread.
        waitUntil("the ready notification") { notificationTitle() == app.getString(R.string.inference_notification_ready_title) }
        val chatId = vm.conversationId.value!!
        // The lambda queries again on each call, so waitUntil sees rows written after the first
        // check; DatabaseOperation(3, chatId) yields the chat's messages.
        @Suppress("UNCHECKED_CAST")
        val stored = { runBlocking { performSuspending(app.database, true, false, DatabaseOperation(3, chatId)) } as List<ChatMessageEntity> }
        // The rows may still be written after isGenerating turns false, hence this second wait.
        waitUntil("the reply is stored") { stored().size == 2 }
        assertEquals(reply, stored()[1].content)
    }

    @Test
    fun searchToolRoundFeedsTheReply() {
        loadModel()
        // Port 0 lets the system pick a free port, read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request under /html/ gets one result: a link of class result__a and a snippet of
        // class result__snippet.
        server.createContext("/html/") { exchange ->
            val page = "<div class=result><a class=result__a href=\"http://127.0.0.1:1/tides\">Brest tide table</a>" +
                "<a class=result__snippet>High water at noon</a></div>"
            exchange.sendResponseHeaders(200, page.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(page.toByteArray()) }
        }
        server.start()
        try {
            // The web search URL setting points the search tool at this local server.
            app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("web_search_url", "http://127.0.0.1:${server.address.port}/html/").commit()
            send("search the tide in Brest")
            waitUntil("the reply has ended") { !vm.isGenerating.value }
            val reply = vm.messageStore.messages.last()
            assertEquals("search", (reply.toolCalls?.single() as unnamed.ToolCall).name)
            // The reply refers to the result by the id ddg:1, and the link registry keeps the same
            // id.
            assertTrue(reply.content, reply.content.contains("\"id\":\"ddg:1\""))
            assertTrue(vm.linkRegistry.links.keys.contains("ddg:1"))
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun stopEndsTheGeneration() {
        loadModel()
        // A 2000-word message gives a long generation, so there is time to cancel it midway.
        send((1..2000).joinToString(" ") { "wave$it" })
        // The generating notification shows the generation has begun before the cancel.
        waitUntil("the generating notification") { notificationTitle() == app.getString(R.string.inference_notification_generating_title) }
        vm.generationJob!!.cancel()
        waitUntil("the generation has stopped") { vm.generationJob!!.isCompleted }
        val reply = vm.messageStore.messages.last().content
        // Fewer than 2000 words in the reply show that the generation ended early.
        assertTrue(reply.split(" ").size < 2000)
    }

    @Test
    fun tooLargeMessageIsRefused() {
        loadModel()
        send("x".repeat(400_000))
        // The error is already set when send returns, since no wait precedes this check.
        assertEquals(app.getString(R.string.message_too_large, 781, 700), vm.errorMessage.value)
        assertTrue(vm.messageStore.messages.isEmpty())
    }

    @Test
    fun deadServiceMakesTheEngineUnavailable() {
        loadModel()
        // Robolectric's record of bound services lets the test tell every connection that the
        // service has gone, as a crash of its process would.
        for (connection in shadowOf(app).boundServiceConnections) {
            connection.onServiceDisconnected(ComponentName(app, LlamaService::class.java))
        }
        send("hello")
        // The safe call covers a job that is not yet set when polling begins.
        waitUntil("the send has ended") { vm.generationJob?.isCompleted == true }
        assertEquals(app.getString(R.string.inference_engine_unavailable), vm.errorMessage.value)
        // Leaving the chat unloads the model off the main thread, where nothing may be thrown.
        val thrown = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        // The previous default handler is restored in finally so later tests keep it.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Any throwable that escapes a thread during teardown is collected instead of printed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            activity.finish()
            started.pause().stop().destroy()
            // Leaves a second for the unload that runs off the main thread to finish or fail.
            Thread.sleep(1000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }

    /**
     * DatabaseOperation(4, id) yields the stored session for the id, or null once it is gone.
     */
    private fun storedChat(id: String) =
        runBlocking { performSuspending(app.database, true, false, DatabaseOperation(4, id)) } as ChatSessionEntity?

    private fun storeChat(id: String, metadata: String = "{}") = runBlocking {
        // The entity's settings come back in GenerationParams in another order: 0.3, 0.9, 20, 0.1,
        // 1.2, 64, 7, 2048, as storedChatOpensWithItsSettingsAndHistory checks.
        app.database.chatDao().insertSession(ChatSessionEntity(id, "Brest", "other.gguf", "Other Model", 1L, 1L, false,
            2048, 0.3f, 0.9f, 1.2f, 20, 0.1f, 7, 64, "Answer as a sailor.", metadata))
    }

    @Test
    fun storedChatOpensWithItsSettingsAndHistory() {
        loadModel()
        // Two web links whose largest index is 7, so the registry's maxIndex must come out as 7,
        // not the count of 2.
        storeChat("c1", """{"webLinks":{"ddg:3":"http://127.0.0.1:1/a","ddg:7":"http://127.0.0.1:1/b"}}""")
        runBlocking {
            val dao = app.database.chatDao()
            dao.insertMessage(ChatMessageEntity(0L, "c1", "User", "when is high tide", 0, 0, 0, 0f, 2L, null))
            dao.insertMessage(ChatMessageEntity(0L, "c1", "Assistant", "at noon", 3, 5, 9, 1.5f, 3L, null))
            // Stores a saved prompt whose text equals the chat's system prompt.
            performSuspending(app.database, false, true, PromptDaoAction(app.database.promptDao(), SystemPromptEntity("sailor", "Answer as a sailor.", 1L, 1L), 0))
        }
        // Kept to detect that opening the chat made a new session.
        val before = vm.session
        // Action 5 opens the stored chat by its id.
        ConversationActionHandler(fragment, 5).invoke("c1")
        waitUntil("the chat is open") { vm.session !== before && vm.messageStore.messages.size == 2 }
        val messages = vm.messageStore.messages.toList()
        assertEquals(listOf("User" to "when is high tide", "Assistant" to "at noon"), messages.map { it.author to it.content })
        assertEquals(3, messages[1].thinkingDurationSeconds)
        assertEquals(9, messages[1].responseTokens)
        assertEquals("c1", vm.conversationId.value)
        assertEquals(GenerationParams(0.3f, 0.9f, 20, 0.1f, 1.2f, 64, 7, 2048), vm.generationParams.value)
        assertEquals("Answer as a sailor.", vm.systemPrompt.value)
        assertEquals("Answer as a sailor.", vm.selectedPromptName.value)
        assertEquals(setOf("ddg:3", "ddg:7"), vm.linkRegistry.links.keys)
        assertEquals(7, vm.linkRegistry.maxIndex)
        // The chat was held with other.gguf rather than the loaded model, so switching to it is
        // offered.
        assertEquals("other.gguf", vm.pendingModelSwitch.value!!.second)
        // The system prompt and both messages are in the new session.
        assertTrue(vm.session!!.getReport(), vm.session!!.getReport().startsWith("messages 3,"))
    }

    @Test
    fun chatIsRenamedPinnedAndDeleted() {
        storeChat("c2")
        // SessionTask and SessionFlagTask are launched on viewModelScope directly; no model is
        // loaded for renaming or pinning a stored chat.
        vm.viewModelScope.launch(block = SessionTask(vm, "c2", "High tides", null, 2))
        vm.viewModelScope.launch(block = SessionFlagTask(vm, "c2", true, null))
        waitUntil("the chat is renamed and pinned") { storedChat("c2")!!.let { it.title == "High tides" && it.pinned } }
        // Action 4 deletes the chat by its id.
        ConversationActionHandler(fragment, 4).invoke("c2")
        waitUntil("the chat is deleted") { storedChat("c2") == null }
    }

    @Test
    fun newChatStartsOver() {
        loadModel()
        send("when is high tide in Brest")
        waitUntil("the reply has ended") { !vm.isGenerating.value }
        val before = vm.session
        // TopBarAction with these arguments starts a new chat.
        vm.viewModelScope.launch(block = TopBarAction(vm, null, 0))
        waitUntil("the new session") { vm.session !== before }
        assertTrue(vm.messageStore.messages.isEmpty())
        assertEquals(null, vm.conversationId.value)
        // The fresh session reports zero messages.
        assertTrue(vm.session!!.getReport().startsWith("messages 0,"))
    }

    @Test
    fun appliedParametersAreKeptForTheModelAndTheChat() {
        loadModel()
        send("when is high tide in Brest")
        waitUntil("the reply has ended") { !vm.isGenerating.value }
        val chatId = vm.conversationId.value!!
        waitUntil("the chat is stored") { storedChat(chatId) != null }
        val params = GenerationParams(0.2f, 0.8f, 30, 0.02f, 1.3f, 128, 5, 4096)
        // Action 0 applies parameters; both the chat's row and the model's kept parameters take
        // them.
        ConversationActionHandler(fragment, 0).invoke(params)
        waitUntil("the chat keeps them") { storedChat(chatId)!!.temperature == 0.2f }
        assertEquals(128, storedChat(chatId)!!.thinkingBudget)
        // Another chat that loads the model later starts with them.
        val other = ConversationFragment()
        // A second fragment loads the model again through its view model and must start with the
        // applied parameters.
        activity.supportFragmentManager.beginTransaction().add(other, "other").commitNow()
        other.getChatViewModel().selectModel(model, false)
        waitUntil("the model is loaded again") { other.getChatViewModel().isModelLoaded.value }
        assertEquals(params, other.getChatViewModel().generationParams.value)
    }

    @Test
    fun changedContextSizeGivesTheSessionTheNewSize() {
        loadModel()
        val before = vm.session
        // Only contextSize is given; the other parameters keep their defaults.
        ConversationActionHandler(fragment, 0).invoke(GenerationParams(contextSize = 10))
        waitUntil("the new session") { vm.session !== before && vm.contextSize.value == 10 }
        send("when is high tide in Brest")
        waitUntil("the reply has ended") { !vm.isGenerating.value }
        val reply = vm.messageStore.messages.last()
        // With a context of 10 the reply has between 1 and 4 tokens.
        assertTrue("${reply.responseTokens}: ${reply.content}", reply.responseTokens in 1..4)
    }

    @Test
    fun reportShowsTheModelAndTheSession() {
        loadModel()
        val report = mutableStateOf<Any?>(null)
        // dispatch() fills the state before returning, since its value is read on the next line.
        ConversationTask(fragment, report, 1).dispatch()
        val text = report.value as String
        // The model part of the report begins with the GGUF general.name, and a later line gives
        // the session's message count.
        assertTrue(text, text.startsWith("model Tide Tables 1B,") && text.contains("\nmessages 0,"))
    }

    @Test
    fun newPromptFromTheSheetBecomesTheChatsSystemPrompt() {
        loadModel()
        val before = vm.session
        // Surrounding spaces are trimmed before the text becomes the prompt and its saved name.
        ConversationActionHandler(fragment, 2).invoke("  Answer like a harbour master  ")
        waitUntil("the session has the prompt") { vm.session !== before }
        assertEquals("Answer like a harbour master", vm.systemPrompt.value)
        assertEquals("Answer like a harbour master", vm.selectedPromptName.value)
        // The system prompt counts as the session's one message.
        assertTrue(vm.session!!.getReport().startsWith("messages 1,"))
        // ValueConverter(21) lists the saved system prompts.
        @Suppress("UNCHECKED_CAST")
        val saved = runBlocking { performSuspending(app.database, true, false, unnamed.ValueConverter(21)) } as List<com.prisarex.lmplayground.data.SystemPromptEntity>
        assertEquals(listOf("Answer like a harbour master"), saved.map { it.text })
    }

    @Test
    fun editedSavedPromptIsAppliedAgain() {
        loadModel()
        ConversationActionHandler(fragment, 2).invoke("Answer like a harbour master")
        waitUntil("the prompt is saved") { savedPrompts().size == 1 }
        // Setting editTarget to the saved prompt's id makes action 1 below edit that prompt
        // instead of adding one.
        vm.editTarget.value = savedPrompts()[0].id
        ConversationActionHandler(fragment, 1).invoke("Answer like a lighthouse keeper ")
        waitUntil("the edited prompt is the chat's") { vm.systemPrompt.value == "Answer like a lighthouse keeper" }
        assertEquals(listOf("Answer like a lighthouse keeper"), savedPrompts().map { it.text })
        // Applying the edit clears the target.
        assertEquals(null, vm.editTarget.value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun savedPrompts() =
        runBlocking { performSuspending(app.database, true, false, unnamed.ValueConverter(21)) } as List<com.prisarex.lmplayground.data.SystemPromptEntity>

    /**
     * The title extra of the most recently posted notification, or null when none was posted.
     */
    private fun notificationTitle() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()?.extras?.getString("android.title")
}
