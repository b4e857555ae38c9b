/*
 * The rules run in order: the dispatcher reset, the temporary folder, the storage setup and then
 * the Compose rule, which launches MainActivity, so the model file and storage preference exist
 * before the app starts. The tests act through the composed UI by text, content description and
 * semantics matchers, and check the ChatViewModel reached through the navigation host, along with
 * preferences, navigation and the database. waitUntil drives the Compose rule to idle between
 * polls, so background loading and generation get to post their results.
 */
package com.prisarex.lmplayground.conversation

import android.app.ActivityManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.Navigation
import com.prisarex.lmplayground.ComposeUiDispatcherReset
import com.prisarex.lmplayground.MainActivity
import com.prisarex.lmplayground.R
import com.prisarex.lmplayground.Screen
import com.prisarex.lmplayground.storage.TreeProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.ChatViewModel
import unnamed.DatabaseOperation
import androidx.room.util.performSuspending
import com.prisarex.lmplayground.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The conversation screen as the app starts on it, with a GGUF model in the storage folder: the
 * model is picked and loads, messages go out and replies come in, the chats drawer, and the ways
 * to settings and to the models.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {
    @get:Rule(order = 0)
    val dispatcherReset = ComposeUiDispatcherReset()

    @get:Rule(order = 1)
    val folders = TemporaryFolder()

    /** The storage folder with the model, set before the app starts. */
    @get:Rule(order = 2)
    val storage = object : ExternalResource() {
        override fun before() {
            TreeProvider.register(folders.root)
            File(folders.root, "A").mkdirs()
            File(folders.root, "A/tides.gguf").writeBytes(gguf())
            // Committed synchronously so the value is stored before the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("download_prefs", Context.MODE_PRIVATE).edit()
                .putString("model_storage_uri", TreeProvider.tree("A").toString()).commit()
        }
    }

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Lazy, since the fragment exists only after the Compose rule has launched the activity; the
     * conversation fragment is a child of the navigation host, the primary navigation fragment.
     */
    private val vm: ChatViewModel by lazy {
        (rule.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is ConversationFragment } as ConversationFragment).getChatViewModel()
    }

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * The id of the destination now shown; the !! fails the test if there is none.
     */
    private fun current() = Navigation.findNavController(rule.activity, R.id.nav_host).currentDestination!!.id

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Twenty seconds; on timeout the message lists each message's author with its first 20
        // characters, the generating flag, the error and the screen's texts.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what: ${vm.messageStore.messages.map { it.author + ":" + it.content.take(20) }} ${vm.isGenerating.value} ${vm.errorMessage.value} ${Screen.texts(rule.activity)}" }
            // waitForIdle lets the Compose rule run pending UI work between polls.
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    /**
     * Substring match over the merged tree, so a text inside a longer label still counts.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Opens the picker from the empty screen, picks the stored file and waits for the view model
     * to report it loaded.
     */
    private fun pickModel() {
        rule.onNodeWithText("Select a model").performClick()
        waitUntil("the stored model is offered") { shown("tides.gguf") }
        rule.onNodeWithText("tides.gguf").performClick()
        waitUntil("the model is loaded") { vm.isModelLoaded.value }
        // The load's last values are posted to the main thread; they arrive before the test goes on.
        rule.waitForIdle()
    }

    private fun send(text: String) {
        // The screen must have a single editable text field, since onNode fails if several match.
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithContentDescription("Send").performClick()
    }

    @Test
    fun importConfirmationShowsTheSizeAndCopiesOnConfirm() {
        val name = "qwen2.5-0.5b-instruct-q4_k_m.gguf"
        File(folders.root, "A/$name").writeBytes(gguf())
        // A document URI for the file inside tree A, as a picker would hand it over.
        val source = android.provider.DocumentsContract.buildDocumentUriUsingTree(TreeProvider.tree("A"), "A/$name")
        // One entry of 2048 bytes to copy into tree B.
        val request = unnamed.ImportRequest(listOf(unnamed.DocumentEntry(name, "Qwen", 2048L, source)), TreeProvider.tree("B"), false)
        val models = (rule.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is ConversationFragment } as ConversationFragment).getDownloadViewModel()
        // The copy's progress shows in its own dialog.
        rule.runOnUiThread { models.migrationProgress.value = unnamed.MigrationProgress("Qwen", 1, 2) }
        waitUntil("the progress shows") { shown(app.getString(R.string.migration_title)) }
        rule.runOnUiThread { models.migrationProgress.value = null }
        // Setting the pending import asks for the confirmation.
        rule.runOnUiThread { models.pendingImport.value = request }
        // The expected text formats 2048 bytes with the platform Formatter for the app's locale.
        val size = android.text.format.Formatter.formatFileSize(app, 2048L)
        waitUntil("the confirmation shows the count and size") { shown(app.getString(R.string.import_message, 1, size)) }
        rule.onNodeWithText(app.getString(R.string.models_copy)).performClick()
        // The copy is complete when B holds a file as long as the source GGUF.
        waitUntil("the model is copied") { File(folders.root, "B/$name").length() == gguf().size.toLong() }
    }

    @Test
    fun sheetKeepsAParameterAndAToolSwitchForTheModel() {
        pickModel()
        // Opens the chat settings sheet by its content description.
        rule.onNodeWithContentDescription(app.getString(R.string.chat_settings)).performClick()
        waitUntil("the sheet is open") { shown(app.getString(R.string.params_apply)) }
        // The one field that both carries the temperature label and accepts text.
        rule.onNode(hasText(app.getString(R.string.param_temperature)) and hasSetTextAction()).performTextReplacement("0.2")
        rule.onNodeWithText(app.getString(R.string.params_apply)).performScrollTo().performClick()
        val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // Parameters are kept per model under gen_params_ followed by the file name.
        waitUntil("the parameters are kept") { prefs.getString("gen_params_tides.gguf", "")!!.contains("temperature=0.2") }
        // The sheet's only toggleable node, since onNode fails if there are several.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        // The default true makes a missing key count as not yet switched off.
        waitUntil("the switch is kept") { !prefs.getBoolean("tool_override_tides.gguf_search", true) }
    }

    @Test
    fun storageFolderIsChosenFromTheModelPicker() {
        rule.onNodeWithText("Select a model").performClick()
        waitUntil("the picker is open") { shown(app.getString(R.string.storage_choose_folder)) }
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the picker cannot open and a toast says so.
        shadowOf(app).checkActivities(true)
        rule.onNodeWithText(app.getString(R.string.storage_choose_folder)).performClick()
        assertEquals(app.getString(R.string.folder_picker_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Checks off again, so the next start is recorded and can be answered.
        shadowOf(app).checkActivities(false)
        rule.onNodeWithText(app.getString(R.string.storage_choose_folder)).performClick()
        // The started-for-result intent is needed to route the result back to it.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        val folder = TreeProvider.tree("B")
        File(folders.root, "B").mkdirs()
        File(folders.root, "B/reef.gguf").writeBytes(gguf())
        // Answers the picker with folder B's tree URI, as a user choosing it would.
        shadowOf(rule.activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(folder))
        val prefs = app.getSharedPreferences("download_prefs", Context.MODE_PRIVATE)
        waitUntil("the folder is the storage folder") { prefs.getString("model_storage_uri", null) == folder.toString() }
        // The open picker lists the new folder's model, and it loads from there.
        waitUntil("the picker lists the new folder") { shown("reef.gguf") && !shown("tides.gguf") }
        rule.onNodeWithText("reef.gguf").performClick()
        waitUntil("the model is loaded") { vm.isModelLoaded.value }
    }

    @Test
    fun pickedModelLoadsAndReplacesTheEmptyState() {
        // Before any model is picked, the empty state is shown.
        assertTrue(shown("No model loaded"))
        pickModel()
        // tides matches the model name by substring, and the select prompt must be gone.
        waitUntil("the top bar names the model") { shown("tides") && !shown("Select a model") }
        assertFalse(shown("No model loaded"))
    }

    @Test
    fun typedMessageIsSentAndTheReplyStreamsInAsMarkdownWithItsThoughts() {
        pickModel()
        // The message holds a think block and bold Markdown, so the rendering of both can be
        // checked.
        send("<think>the moon pulls the sea</think>high tide is **at noon**")
        waitUntil("the reply has ended") { vm.messageStore.messages.size == 2 && !vm.isGenerating.value }
        val reply = vm.messageStore.messages[1].content
        // The stored content keeps the Markdown marks; only the screen drops them.
        assertTrue(reply, reply.contains("**at noon**"))
        // The message and the reply show rendered: the thoughts under their label, the text
        // without the Markdown marks (the drawer lists the chat's raw title).
        val thoughts = app.getString(R.string.thoughts)
        val texts = Screen.texts(rule.activity)
        assertEquals("texts: $texts", 2, texts.count {
            it.contains(thoughts) && it.contains("the moon pulls the sea") && it.contains("high tide is at noon") && !it.contains("<think>")
        })
    }

    @Test
    fun modelTooBigForTheRamAsksFirstAndLoadsWhenConfirmed() {
        // Total RAM of 100 bytes makes the model too big, so picking it raises the warning.
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 100 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        rule.onNodeWithText("Select a model").performClick()
        waitUntil("the stored model is offered") { shown("tides.gguf") }
        rule.onNodeWithText("tides.gguf").performClick()
        waitUntil("the warning is shown") { shown(app.getString(R.string.low_ram_title)) }
        assertFalse(vm.isModelLoaded.value)
        // Confirming the warning loads the model despite the low memory.
        rule.onNodeWithText(app.getString(R.string.low_ram_load_anyway)).performClick()
        waitUntil("the model is loaded") { vm.isModelLoaded.value && !shown(app.getString(R.string.low_ram_title)) }
    }

    @Test
    @Config(qualifiers = "w1000dp-h700dp")
    fun wideWindowShowsTheChatsBesideTheConversation() {
        // No model is picked first; the chats panel shows as soon as the screen composes.
        waitUntil("the panel and the header show") { shown("Chats") && shown("Settings") }
        // No drawer to open: the chats are beside the conversation.
        assertTrue(rule.onAllNodesWithContentDescription("Open the chats").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("New chat").assertIsDisplayed()
    }

    @Test
    fun emptyMessageIsNotSent() {
        pickModel()
        // Send is tapped with an empty field; after idling, nothing has been added.
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitForIdle()
        assertTrue(vm.messageStore.messages.isEmpty())
    }

    @Test
    fun stopEndsTheGeneration() {
        pickModel()
        // A generation that runs until it is stopped (the stand-in engine answers faster than a tap).
        val generation = CoroutineScope(Dispatchers.Default).launch { awaitCancellation() }
        // The job never ends by itself; it is set on the UI thread together with isGenerating so
        // the screen offers Stop.
        rule.runOnUiThread {
            vm.generationJob = generation
            vm.isGenerating.value = true
        }
        waitUntil("Stop is offered") { rule.onAllNodesWithContentDescription("Stop").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Stop").performClick()
        // Only the Stop button's cancel can end this job, so isCancelled proves the tap reached
        // it.
        waitUntil("the generation has stopped") { generation.isCancelled }
    }

    private fun chats() = vm.chats.value

    /** Sends [text] and waits until the chat is stored with its reply. */
    private fun storeChat(text: String) {
        send(text)
        // The chat is listed once stored, and isGenerating false means the reply is complete.
        waitUntil("the chat is stored") { chats().size == 1 && !vm.isGenerating.value }
        // DatabaseOperation(3, id) lists the chat's stored messages; the wait lasts until both the
        // message and the reply are rows.
        @Suppress("UNCHECKED_CAST")
        val stored = { runBlocking { performSuspending(app.database, true, false, DatabaseOperation(3, chats()[0].id)) } as List<*> }
        waitUntil("the reply is stored") { stored().size == 2 }
    }

    private fun openDrawer() {
        // Opens the chats drawer and lets it settle before the next lookup.
        rule.onNodeWithContentDescription("Open the chats").performClick()
        rule.waitForIdle()
    }

    @Test
    fun drawerListsStoredChatsOpensOneAndStartsANewChat() {
        pickModel()
        storeChat("first chat")
        openDrawer()
        // Matched in the unmerged tree, where the New chat text is its own node.
        rule.onNodeWithText("New chat", useUnmergedTree = true).performClick()
        waitUntil("the new chat is empty") { vm.messageStore.messages.isEmpty() }
        openDrawer()
        rule.onNodeWithText("first chat").performClick()
        waitUntil("the stored chat is open") { vm.messageStore.messages.size == 2 }
        assertEquals(chats()[0].id, vm.conversationId.value)
        // Held with the loaded model, the chat offers no other; a chat held with another offers it.
        rule.waitForIdle()
        assertFalse(shown("Previously used model"))
        // A second model file, so the chat stored with it can offer to switch.
        File(folders.root, "A/reef.gguf").writeBytes(gguf())
        runBlocking {
            // A chat stored with reef.gguf under the display name reef, unlike the loaded tides
            // model.
            app.database.chatDao().insertSession(com.prisarex.lmplayground.data.ChatSessionEntity("c2", "reef chat", "reef.gguf", "reef",
                1L, 1L, false, 2048, 0.3f, 0.9f, 1.2f, 20, 0.1f, 7, 64, "", "{}"))
        }
        openDrawer()
        waitUntil("the chat is listed") { shown("reef chat") }
        rule.onNodeWithText("reef chat").performClick()
        // Opening it offers the chat's model by its display name.
        waitUntil("the model is offered") { shown(app.getString(R.string.previously_used_model, "reef")) }
        // The current model object, so a reload shows as a new instance.
        val before = vm.model
        rule.onNodeWithText(app.getString(R.string.dialog_ok)).performClick()
        // Loaded and selected as reef.gguf, by a model object other than the one before.
        waitUntil("the chat's model is loaded") { vm.model !== before && vm.isModelLoaded.value && vm.selectedModel.value!!.filename == "reef.gguf" }
        assertFalse(shown("Previously used model"))
    }

    @Test
    fun drawerRenamesPinsAndDeletesAChat() {
        pickModel()
        storeChat("tide chat")
        openDrawer()
        // The drawer holds one chat, so its Rename, Pin and Delete are the only ones.
        rule.onNodeWithText("Rename").performClick()
        // The rename field starts with the chat's title, which here is the text of the first
        // message.
        rule.onNode(hasSetTextAction() and androidx.compose.ui.test.hasText("tide chat")).performTextReplacement("Brest tides")
        rule.onNodeWithText("OK").performClick()
        waitUntil("the chat is renamed") { chats().singleOrNull()?.title == "Brest tides" }
        rule.onNodeWithText("Pin").performClick()
        waitUntil("the chat is pinned") { chats().single().pinned }
        // Once pinned, the action offers Unpin instead.
        rule.onNodeWithText("Unpin").assertExists()
        rule.onNodeWithText("Delete").performClick()
        waitUntil("the chat is deleted") { chats().isEmpty() }
        // Deleting the open chat also clears the shown messages.
        assertTrue(vm.messageStore.messages.isEmpty())
    }

    @Test
    fun waysToSettingsAndModelsNavigateAndComeBack() {
        // Captured before navigating; the models screen must leave this state empty.
        val picker = vm.modelState
        openDrawer()
        rule.onNodeWithText("Settings").performClick()
        waitUntil("settings are shown") { current() == R.id.nav_settings }
        // Back presses go through the dispatcher on the UI thread.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitUntil("the conversation is back") { current() == R.id.nav_home }
        openDrawer()
        rule.onNodeWithText("Models").performClick()
        waitUntil("the models are shown") { current() == R.id.nav_models && picker.value.isEmpty() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitUntil("the conversation is back") { current() == R.id.nav_home && shown("No model loaded") }
        // The empty state's Tools opens the tools detail of settings; back returns to settings.
        rule.onNodeWithText("Tools").performClick()
        waitUntil("the tools are shown") { current() == R.id.nav_tools }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // From tools, back lands on settings, not on the conversation, so tools sits under
        // settings in the back stack.
        waitUntil("settings are shown") { current() == R.id.nav_settings }
        // Idles again and checks once more, so no later navigation moves away from settings.
        rule.waitForIdle()
        assertEquals(R.id.nav_settings, current())
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    @Test
    fun errorShowsInTheDialogAndGoesOnDismiss() {
        // Set on the UI thread, where the dialog observes this state.
        rule.runOnUiThread { vm.errorMessage.value = "The tide went out" }
        waitUntil("the error shows") { shown(app.getString(R.string.error_title)) && shown("The tide went out") }
        click(app.getString(R.string.dialog_ok))
        waitUntil("the error is gone") { !shown("The tide went out") }
        // Dismissing with OK also clears the error in the view model.
        assertEquals(null, vm.errorMessage.value)
    }

    @Test
    fun detailsShowTheModelsAndTheSessionsReport() {
        pickModel()
        rule.onNodeWithContentDescription(app.getString(R.string.model_details_title)).performClick()
        // The dialog must show the model report and the session report joined by a newline.
        val expected = vm.model!!.getModelReport() + "\n" + vm.session!!.getReport()
        waitUntil("the report shows") { shown(app.getString(R.string.model_details_title)) && shown(expected) }
    }

    /** A GGUF file (version 3, no tensors) with a name and a context length. */
    private fun gguf() = com.prisarex.lmplayground.gguf("general.architecture" to "llama",
        "tokenizer.chat_template" to "{% if tools %}{{ tools }}{% endif %}", "general.name" to "Tide Tables 1B", "llama.context_length" to 4096)
}
