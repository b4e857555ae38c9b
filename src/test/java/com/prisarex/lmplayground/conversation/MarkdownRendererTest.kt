/*
 * Checks how MarkdownRenderer turns a reply into styled text and into plain text. The styled form
 * is built inside composition and captured in a local variable. That lets the test inspect its
 * spans and link annotation once the semantics tree shows the rendered string. The plain form is
 * checked directly, with no composition.
 */
package com.prisarex.lmplayground.conversation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.prisarex.lmplayground.ComposeUiDispatcherReset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MarkdownRenderer

@RunWith(RobolectricTestRunner::class)
class MarkdownRendererTest {
    @get:Rule(order = 0)
    val dispatcherReset = ComposeUiDispatcherReset()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    @Test
    fun replyWithThoughtsAndMarkdownIsStyled() {
        var shown: AnnotatedString? = null
        rule.setContent {
            MaterialTheme {
                // One reply combining a think block, bold, strikethrough, a link and a two-item
                // list.
                val text = MarkdownRenderer.toAnnotatedString("<think> plan it </think>\n\nSay **hi**, ~~no~~ [docs](https://docs.test)\n\n- one\n- two", false, currentComposer)
                shown = text
                Text(text)
            }
        }
        // The think block becomes a "Thoughts" heading over its trimmed text, the markdown markers
        // are dropped, and the list dashes become bullets.
        rule.onNodeWithText("Thoughts\nplan it\n\nSay hi, no docs\n\n• one\n• two").assertExists()
        val text = shown!!
        // Finds the single span covering exactly this word; it fails if none or several match.
        fun styleOf(word: String) = text.spanStyles.single { text.text.substring(it.start, it.end) == word }.item
        assertEquals(FontWeight.Bold, styleOf("hi").fontWeight)
        assertEquals(TextDecoration.LineThrough, styleOf("no").textDecoration)
        // Exactly one LINK annotation, holding the URL and spanning only the link's visible text.
        val link = text.getStringAnnotations("LINK", 0, text.length).single()
        assertEquals("https://docs.test", link.item)
        assertEquals("docs", text.text.substring(link.start, link.end))
        assertTrue(styleOf("Thoughts").fontWeight != null)
    }

    @Test
    fun plainTextDropsThoughts() {
        // Only the think block and the surrounding whitespace are removed; the markdown markers
        // stay.
        assertEquals("Hello **there**", MarkdownRenderer.stripMarkdown("<think>hmm</think>\n Hello **there** "))
        // An unclosed think block drops everything after it, which leaves empty text.
        assertEquals("", MarkdownRenderer.stripMarkdown("<think>still thinking"))
    }
}
