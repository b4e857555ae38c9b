/*
 * Drives the settings screens of MainActivity with Compose test rules under Robolectric. Switches
 * must write shared preferences and keep their state across recreation, sub-screens must open and
 * return, and system prompts must be added, edited and deleted. Downloads run against the local
 * host set up by DownloadHost, and the notification permission request must run its callback once
 * granted. The rule order matters: the dispatcher reset comes first, then the temporary folder,
 * then DownloadHost, which needs that folder's root, and only then the activity. Each test starts
 * on the settings screen, and switches are found by their index in screen order.
 */
package com.prisarex.lmplayground.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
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
import com.prisarex.lmplayground.conversation.ConversationFragment
import com.prisarex.lmplayground.gguf
import com.prisarex.lmplayground.storage.DownloadHost
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Action
import unnamed.ChatSession
import unnamed.SettingsHolder
import unnamed.ToolsViewModel
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule(order = 0)
    val dispatcherReset = ComposeUiDispatcherReset()

    @get:Rule(order = 1)
    val folders = TemporaryFolder()

    @get:Rule(order = 2)
    val host = DownloadHost(folders)

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so it always reads from the current activity, which recreate() replaces.
     */
    private val prefs get() = rule.activity.getSharedPreferences(SettingsHolder.FILE_NAME, Context.MODE_PRIVATE)

    private fun open(destination: Int) {
        // Navigation has to run on the UI thread; waitForIdle then lets Compose settle before the
        // next lookup.
        rule.runOnUiThread { Navigation.findNavController(rule.activity, R.id.nav_host).navigate(destination) }
        rule.waitForIdle()
    }

    /** The app starts on the conversation screen; these tests start on the settings screen. */
    @Before
    fun openSettings() = open(R.id.nav_settings)

    /**
     * Indexes follow the order the switches are laid out, so switches()[3] is the fourth switch on
     * screen.
     */
    private fun switches() = rule.onAllNodes(isToggleable())

    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    private fun recreate() {
        // Recreation checks that a switch's state is read back from preferences rather than kept
        // in memory.
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
    }

    @Test
    fun advancedSwitchIsStoredAndKeptAfterRecreation() {
        open(R.id.nav_advanced)
        // The first switch on the advanced screen starts off and stores true under disable_repack.
        switches()[0].assertIsOff().performClick()
        assertEquals(true, prefs.getBoolean("disable_repack", false))
        recreate()
        switches()[0].assertIsOn()
    }

    @Test
    fun soundAndHapticSwitchesAreStoredAndKeptAfterRecreation() {
        open(R.id.nav_sound_haptic)
        switches()[0].assertIsOn().performClick()
        switches()[1].assertIsOn().performClick()
        // The default of true in getBoolean means these pass only if false was actually written.
        assertFalse(prefs.getBoolean("haptic_on_generation", true))
        assertFalse(prefs.getBoolean("sound_on_completion", true))
        recreate()
        switches()[0].assertIsOff()
        switches()[1].assertIsOff()
    }

    @Test
    fun toolSwitchStoresTheOverrideForTheActiveModel() {
        // The tools screen keys its overrides by the active model's file and the tool name, e.g.
        // tiny.gguf and search give tool_override_tiny.gguf_search.
        prefs.edit().putString(ToolsViewModel.ACTIVE_MODEL_KEY, "tiny.gguf").commit()
        open(R.id.nav_tools)
        switches()[0].assertIsOn().performClick()
        assertEquals(false, prefs.getBoolean("tool_override_tiny.gguf_search", true))
        switches()[0].assertIsOff()
    }

    @Test
    fun switchChangedOnAdvancedShowsOnSettingsWhenGoingBack() {
        // The settings screen's first switch shows the same value as the advanced one, so going
        // back must show the change made there.
        switches()[0].assertIsOff()
        open(R.id.nav_advanced)
        switches()[0].performClick()
        back()
        switches()[0].assertIsOn()
    }

    /** Sends a message that names the search tool in the chat and waits for its reply. */
    private fun searchInChat() {
        // The nav host is the activity's primary fragment, and the conversation fragment is the
        // nav host's primary child.
        val chat = rule.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        val vm = (chat as ConversationFragment).getChatViewModel()
        // One deadline is shared by both waits, so the two together get at most 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        fun waitUntil(condition: () -> Boolean) {
            while (!condition()) {
                // On timeout the error names the texts on screen, to show where the chat got
                // stuck.
                check(System.currentTimeMillis() < end) { "timed out: ${texts()}" }
                rule.waitForIdle()
                // The sleep gives work on other threads time to progress between idles.
                Thread.sleep(10)
            }
        }
        waitUntil { vm.isModelLoaded.value }
        val before = vm.messageStore.messages.size
        rule.onNode(hasSetTextAction()).performTextInput("search the tide")
        rule.onNodeWithContentDescription("Send").performClick()
        // Two new messages, the user's and the reply, plus generation having ended, mark the
        // exchange as done.
        waitUntil { vm.messageStore.messages.size >= before + 2 && !vm.isGenerating.value }
    }

    @Test
    fun toolSwitchedOffOnSettingsForTheModelChosenThereIsNotOfferedInTheChat() {
        // The template mentions tools, so the search tool is offered for this model unless
        // switched off.
        File(folders.root, "A/mine.gguf").writeBytes(gguf("general.architecture" to "llama", "tokenizer.chat_template" to "{% if tools %}{{ tools }}{% endif %}"))
        val searches = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request counts as one search and gets an empty 200, so the count shows whether the
        // chat called the search tool.
        server.createContext("/") { searches.incrementAndGet(); it.sendResponseHeaders(200, -1); it.close() }
        server.start()
        prefs.edit().putString("web_search_url", "http://127.0.0.1:${server.address.port}/").commit()
        recreate()
        // The fourth switch stays disabled until a model has been chosen on this screen with
        // Change.
        switches()[3].assertIsNotEnabled()
        rule.onNodeWithText("Change").performClick()
        rule.onAllNodesWithText("mine").onLast().performClick()
        rule.waitForIdle()
        // Switches search off for mine only, stored under that file's name.
        switches()[3].assertIsEnabled().performScrollTo().performClick()
        back()
        rule.onNodeWithText("Select a model").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("mine.gguf").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("mine.gguf").performClick()
        searchInChat()
        // No request reached the server, so the switched-off tool was not offered in the chat.
        assertEquals(0, searches.get())
        open(R.id.nav_settings)
        // Switched back on, the same message makes exactly one search request.
        switches()[3].performScrollTo().performClick()
        back()
        searchInChat()
        assertEquals(1, searches.get())
        server.stop(0)
    }

    private fun promptTexts(): List<String> {
        val host = rule.activity.supportFragmentManager.primaryNavigationFragment!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as SystemPromptsFragment
        // The list comes in view-model order, which the prompt test expects to be newest first.
        return (fragment.viewModel.value as ChatSession).prompts.value.map { it.text }
    }

    private fun writePrompt(open: String, text: String, expected: List<String>) {
        rule.onNodeWithText(open).performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.onNodeWithText("Save").performClick()
        // Saving may finish later, so this waits up to 5 seconds for the view model's list to
        // equal the expected one.
        rule.waitUntil(5_000) { promptTexts() == expected }
    }

    @Test
    fun systemPromptIsAddedEditedListedNewestFirstAndDeleted() {
        open(R.id.nav_system_prompts)
        writePrompt("Add", "Be brief.", listOf("Be brief."))
        writePrompt("Add", "Answer in French.", listOf("Answer in French.", "Be brief."))
        // Editing moves the prompt to the front, so order follows the last save rather than
        // creation.
        writePrompt("Be brief.", "Be very brief.", listOf("Be very brief.", "Answer in French."))
        rule.onNodeWithText("Answer in French.").performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5_000) { promptTexts() == listOf("Be very brief.") }
        // Deleted from the list and from the screen as well.
        rule.onNodeWithText("Answer in French.").assertDoesNotExist()
    }

    @Test
    fun promptAddedOnSystemPromptsShowsOnSettingsWhenGoingBack() {
        rule.onNodeWithText("Be brief.").assertDoesNotExist()
        open(R.id.nav_system_prompts)
        writePrompt("Add", "Be brief.", listOf("Be brief."))
        back()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Be brief.").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun texts() = Screen.texts(rule.activity)

    private fun download() {
        // Granting the permission first lets the download go on without a permission request.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The first Download button belongs to the first catalog entry, the one DownloadHost
        // serves.
        rule.onAllNodesWithText("Download")[0].performScrollTo().performClick()
    }

    @Test
    fun downloadFromSettingsRunsOffTheMainThreadAndListsTheStoredModel() {
        download()
        // The host holds back half of the file, so the tap has returned while the download runs.
        rule.waitUntil(10_000) { texts().any { it.startsWith("Qwen2.5 0.5B Instruct: downloading") } }
        // Releasing the held-back half lets the download finish, after which the stored model
        // shows a Delete button.
        host.server.release()
        rule.waitUntil(10_000) { "Delete" in texts() }
    }

    @Test
    fun downloadTheHostFailsWithHttp500ShowsTheError() {
        // Only the served model path answers 500; other paths already answer 404.
        host.server.status = 500
        download()
        rule.waitUntil(10_000) { "Qwen2.5 0.5B Instruct: HTTP 500 Internal Server Error" in texts() }
    }

    private fun current() = Navigation.findNavController(rule.activity, R.id.nav_host).currentDestination!!.id

    @Test
    fun eachSubScreenOpensFromSettingsAndNavigatesBack() {
        val screens = listOf(
            "Advanced" to R.id.nav_advanced, "Sound and haptics" to R.id.nav_sound_haptic,
            "Tools" to R.id.nav_tools, "Language" to R.id.nav_language, "FAQ" to R.id.nav_faq,
            "Privacy policy" to R.id.nav_privacy_policy, "Manage models" to R.id.nav_models
        )
        for ((title, id) in screens) {
            rule.onNodeWithText(title).performScrollTo().performClick()
            rule.waitForIdle()
            // The title is the assertion message, so a failure names the screen that went wrong.
            assertEquals(title, id, current())
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            rule.waitForIdle()
            assertEquals(title, R.id.nav_settings, current())
        }
        // The system prompts title also heads the settings section; its way in is the last one.
        rule.onAllNodesWithText("System prompts")[1].performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(R.id.nav_system_prompts, current())
        // The back arrow of the screens that have one navigates up.
        open(R.id.nav_settings)
        rule.onNodeWithText("Advanced").performScrollTo().performClick()
        // This uses the screen's own back arrow rather than the back dispatcher.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        assertEquals(R.id.nav_settings, current())
    }

    @Test
    fun notificationPermissionRequestRunsTheCallbackOnceGranted() {
        val fragment = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        var ran = 0
        rule.runOnUiThread { fragment.requestNotificationPermission(Action { ran++ }) }
        // Not granted yet, so the callback waits while the asked flag is stored and
        // POST_NOTIFICATIONS is requested.
        assertEquals(0, ran)
        assertTrue(rule.activity.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("asked_notification_permission", false))
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.runOnUiThread {
            // Delivers a granted result for the recorded request, which must run the held callback
            // once.
            rule.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
            )
        }
        assertEquals(1, ran)
        // Granted now, so a later request runs at once.
        rule.runOnUiThread { fragment.requestNotificationPermission(Action { ran++ }) }
        // Already granted, so the second request runs its callback at once.
        assertEquals(2, ran)
    }
}
