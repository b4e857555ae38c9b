/*
 * Drives MainActivity end to end under Robolectric for image input, starting from a temporary
 * storage folder that holds a model and its projector. Each test picks a model, attaches an image
 * from the picker or the camera, sends it and reopens it, then checks the view model, the session
 * report, the shadowed intents and the database. The rules build in order: dispatcher reset,
 * folders, the download host, the storage files and the camera feature, and only then the
 * activity. The helpers share the fragment and view model, which are found lazily. The app's work
 * finishes asynchronously, so every check waits through waitUntil.
 */
package com.prisarex.lmplayground.conversation

import com.prisarex.lmplayground.gguf
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.room.util.performSuspending
import com.prisarex.lmplayground.App
import com.prisarex.lmplayground.ComposeUiDispatcherReset
import com.prisarex.lmplayground.MainActivity
import com.prisarex.lmplayground.R
import com.prisarex.lmplayground.storage.DownloadHost
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.DatabaseOperation

/**
 * Images for a model with vision (its projector "mmproj-<model>" beside it in the storage folder):
 * picked with the photo picker or taken with the camera, sent with the message and opened from it;
 * the catalog's model with vision, stored without its projector, offers to download it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageInputTest {
    /**
     * Order 0 makes this the outermost rule, applied before the folders or the activity exist.
     */
    @get:Rule(order = 0)
    val dispatcherReset = ComposeUiDispatcherReset()

    /**
     * This folder owns the root that the download host and the storage rule write into.
     */
    @get:Rule(order = 1)
    val folders = TemporaryFolder()

    /** Storage folder "A"; the download host serves the catalog's SmolVLM projector. */
    @get:Rule(order = 2)
    val host = DownloadHost(folders, "ggml-org/SmolVLM-256M-Instruct-GGUF/resolve/main/mmproj-$SMOLVLM", PROJECTOR)

    @get:Rule(order = 3)
    val storage = object : ExternalResource() {
        override fun before() {
            // The model is named eye.gguf, so its projector must be named mmproj-eye.gguf for the
            // model to load with vision.
            File(folders.root, "A/eye.gguf").writeBytes(gguf("general.architecture" to "llama", "llama.context_length" to 4096))
            File(folders.root, "A/mmproj-eye.gguf").writeBytes(PROJECTOR)
            val app = RuntimeEnvironment.getApplication()
            // The camera test relies on this feature being present; whether an app handles the
            // capture intent is set separately with checkActivities.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            // Robolectric's native graphics are loaded here, on the test's thread: loaded first by the
            // image's decoding on an I/O thread, they abort the JVM (JniConstants cannot find java.nio classes).
            BitmapFactory.decodeByteArray(ByteArray(0), 0, 0)
            // FileProvider keeps its roots per authority for the process; each test has its own data folder.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }

    /**
     * Order 4 launches the activity only after the storage files and the camera feature above are
     * in place.
     */
    @get:Rule(order = 4)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This is reached through the navigation host's child fragments, so it is valid only once the
     * activity exists; lazy keeps it from running before the rule starts the activity.
     */
    private val fragment by lazy {
        rule.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is ConversationFragment } as ConversationFragment
    }
    private val vm by lazy { fragment.getChatViewModel() }

    /**
     * Polls for up to 20 seconds and lets Compose settle between checks. A condition that never
     * turns true fails with "timed out waiting until <what>".
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    /**
     * Also matches text inside longer labels, and is true as soon as any node carries it.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Loading is asynchronous, so this waits until both flags are set; supportsVision stays false
     * when no projector sits beside the model.
     */
    private fun loadModelWithVision(file: String = "eye.gguf") {
        pick(file)
        waitUntil("the model is loaded with vision") { vm.isModelLoaded.value && vm.supportsVision.value }
    }

    private fun pick(file: String) {
        // Clicks the current model's name, or the placeholder when nothing is selected, to open
        // the model list.
        rule.onNodeWithText(vm.selectedModel.value?.name ?: "Select a model").performClick()
        waitUntil("the stored model is offered") { shown(file) }
        rule.onNodeWithText(file).performClick()
    }

    /**
     * Opens the attach menu and chooses the entry with the given string. waitForIdle lets the
     * resulting activity start or toast happen before the caller checks for it.
     */
    private fun attach(item: Int) {
        rule.onNodeWithContentDescription(string(R.string.input_attach)).performClick()
        rule.onNodeWithText(string(item)).performClick()
        rule.waitForIdle()
    }

    private fun string(id: Int) = rule.activity.getString(id)

    @Test
    fun pickedImageIsSentWithTheMessageShownInItAndOpened() {
        loadModelWithVision()
        // A large blank image; its PNG file length is the upper bound for the byte count the
        // session reports.
        val photo = folders.newFile("photo.png")
        ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", photo)
        attach(R.string.input_choose_image)
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        // Returns a file uri as the picker's result, the way a picker hands back the chosen image.
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil("the image is attached") { shown(string(R.string.input_image_attached)) }

        rule.onNode(hasSetTextAction()).performTextInput("what is on it")
        rule.onNodeWithContentDescription("Send").performClick()
        // Two messages means the user's message and the reply; isGenerating must also be false so
        // that the reply has ended.
        waitUntil("the reply has ended") { vm.messageStore.messages.size == 2 && !vm.isGenerating.value }
        // The session got the image shrunk to 768 px as a JPEG.
        val report = vm.session!!.getReport()
        // Parses the byte count from the session report; the next assertion holds it between 1 and
        // one less than the original file's length.
        val bytes = Regex("image (\\d+) bytes").find(report)!!.groupValues[1].toInt()
        assertTrue(report, bytes in 1 until photo.length())
        // The message keeps its own copy of the image under the app's files folder, not the picked
        // file.
        val kept = File(vm.messageStore.messages[0].imageUri!!.path!!)
        assertEquals(File(rule.activity.filesDir, "chat_images"), kept.parentFile)

        rule.onNodeWithContentDescription(string(R.string.message_image)).performClick()
        val viewer = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("image/*", viewer.type)
        // The viewer's uri must read back exactly as many bytes as the kept file holds.
        rule.activity.contentResolver.openInputStream(viewer.data!!)!!.use { assertEquals(kept.length(), it.readBytes().size.toLong()) }

        // Opened again from the chats, the stored message (its image a FileProvider uri) shows its image.
        val app = RuntimeEnvironment.getApplication() as App
        // Waits until the chat and both of its messages are in the database, read the way the app
        // reads them, so that reopening below loads stored rows. runBlocking is needed because the
        // condition lambda cannot suspend.
        waitUntil("the chat is stored") { vm.chats.value.size == 1 && vm.chats.value[0].let { chat ->
            (runBlocking { performSuspending(app.database, true, false, DatabaseOperation(3, chat.id)) } as List<*>).size == 2 } }
        rule.onNodeWithContentDescription("Open the chats").performClick()
        // Switching to a new chat first empties the messages, so the image seen afterwards comes
        // from the stored chat.
        rule.onNodeWithText("New chat", useUnmergedTree = true).performClick()
        waitUntil("the new chat is empty") { vm.messageStore.messages.isEmpty() }
        rule.onNodeWithContentDescription("Open the chats").performClick()
        rule.onNodeWithText("what is on it").performClick()
        waitUntil("the stored image shows") { rule.onAllNodesWithContentDescription(string(R.string.message_image)).fetchSemanticsNodes().isNotEmpty() }
        // The image uri is a file uri when the message is sent and a content uri once the message
        // is reloaded.
        assertEquals("content", vm.messageStore.messages[0].imageUri!!.scheme)
    }

    @Test
    fun visionModuleIsOfferedOnceAndDownloadedFromTheHost() {
        // A model stored under the catalog's SmolVLM file name with no projector beside it, so the
        // offer appears.
        File(folders.root, "A/$SMOLVLM").writeBytes(gguf("general.architecture" to "llama", "llama.context_length" to 4096))
        pick(SMOLVLM)
        val offer = rule.activity.getString(R.string.vision_module_offer, "SmolVLM 256M Instruct")
        waitUntil("the vision module is offered") { shown(offer) }
        // There is no projector yet, so vision stays off.
        assertFalse(vm.supportsVision.value)
        host.server.release()
        rule.onNodeWithText(offer).performClick()
        assertEquals(string(R.string.vision_module_downloading), ShadowToast.getTextOfLatestToast())
        val projector = File(folders.root, "A/mmproj-$SMOLVLM")
        // The download counts as done once the file reaches the projector's full size; a partial
        // file keeps the wait going.
        waitUntil("the projector is stored") { projector.length() == PROJECTOR.size.toLong() }
        loadModelWithVision(SMOLVLM)
        // With the projector stored, the offer is gone.
        assertFalse(shown(offer))

        // Loaded once more without its projector, the model offers it no more.
        projector.delete()
        pick(SMOLVLM)
        // Loading completes with vision off, since the projector was deleted.
        waitUntil("the model is loaded without vision") { vm.isModelLoaded.value && !vm.supportsVision.value }
        assertFalse(shown(offer))
    }

    @Test
    fun cameraShowsUnavailableWithoutACameraAppAndStoresACapture() {
        loadModelWithVision()
        // With checkActivities on, no activity resolves the capture intent, so the app shows
        // camera_unavailable and attaches nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        attach(R.string.input_take_photo)
        assertEquals(string(R.string.camera_unavailable), ShadowToast.getTextOfLatestToast())
        assertEquals(null, fragment.pendingImage.value)

        // With the check off, the capture intent starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        attach(R.string.input_take_photo)
        val camera = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // Writes 10 bytes to the output uri the app handed the camera, then reports success with
        // no data intent, as happens when EXTRA_OUTPUT is set.
        rule.activity.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(10)) }
        shadowOf(rule.activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitUntil("the capture is attached") { shown(string(R.string.input_image_attached)) }
        assertEquals(output, fragment.pendingImage.value)
        // The capture lands in cacheDir/chat_images, whereas sent images are kept under filesDir.
        assertEquals(File(rule.activity.cacheDir, "chat_images"), fragment.photoFile.parentFile)
        assertEquals(10L, fragment.photoFile.length())
    }

    /**
     * SMOLVLM matches the file name at the end of the host's served path. PROJECTOR is a clip gguf
     * with a vision encoder, used both for eye's projector and as the downloaded content.
     */
    private companion object {
        const val SMOLVLM = "SmolVLM-256M-Instruct-Q8_0.gguf"
        val PROJECTOR = gguf("general.architecture" to "clip", "clip.has_vision_encoder" to true)
    }
}
