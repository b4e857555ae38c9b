/*
 * Renders the input bar on its own and checks three things: it sends typed text only when the text
 * is non-empty, it disables Send again after sending, and it swaps Send for Stop while a reply is
 * generating. The bar reads its state from a Compose mutableStateOf, so assigning that state
 * recomposes it. Two callbacks record what the test checks: one collects each sent text and the
 * other counts stop clicks.
 */
package com.prisarex.lmplayground.conversation

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.prisarex.lmplayground.ComposeUiDispatcherReset
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Callback
import unnamed.InputFieldState
import unnamed.InputState
import unnamed.InputWidgets
import unnamed.ValueCallback

@RunWith(RobolectricTestRunner::class)
class InputRowTest {
    @get:Rule(order = 0)
    val dispatcherReset = ComposeUiDispatcherReset()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    @Test
    fun sendsTypedTextAndStopsAReply() {
        val sent = mutableListOf<Any?>()
        var stops = 0
        // This is snapshot state, so changing it later in the test recomposes the bar.
        var state by mutableStateOf(InputState.IDLE)
        val field = InputFieldState()
        // A no-op used for every callback the test does not observe.
        val none = Callback { Unit }
        rule.setContent {
            MaterialTheme {
                // Only two callbacks are observed: the ValueCallback, which appends each sent
                // text, and the Callback, which counts stops. The other arguments are passed
                // exactly as written.
                InputWidgets.inputBar(true, false, Modifier, null, null, state, field, false, false, none, false, false,
                    null, none, none, none, none, ValueCallback { sent += it; Unit }, Callback { stops++; Unit }, none,
                    currentComposer, 1572864)
            }
        }

        // An empty text is not sent.
        rule.onNodeWithContentDescription("Send").assertIsNotEnabled().performClick()
        assertEquals(emptyList<Any?>(), sent)

        rule.onNode(hasSetTextAction()).performTextInput("Hello there")
        rule.onNodeWithContentDescription("Send").assertIsEnabled().performClick()
        assertEquals(listOf("Hello there"), sent)
        // Send is disabled again after sending, because the field no longer holds text.
        rule.onNodeWithContentDescription("Send").assertIsNotEnabled()

        // Switching to GENERATING removes Send and shows Stop; one click must count exactly one
        // stop.
        state = InputState.GENERATING
        rule.onNodeWithContentDescription("Send").assertDoesNotExist()
        rule.onNodeWithContentDescription("Stop").performClick()
        assertEquals(1, stops)
    }
}
