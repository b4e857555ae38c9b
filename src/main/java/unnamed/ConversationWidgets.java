/*
 * Entry points the Java screen code calls for the conversation layout, each handing on to a Kotlin
 * host. padding and paddingValues turn raw dp floats into Compose values through DpHosts and
 * ScreenDp. messageList and topBar draw through ChatUi with the composer passed explicitly.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

/** The conversation's widgets as the screen calls them: paddings, the message list and the top bar. */
public final class ConversationWidgets {
    private ConversationWidgets() {
    }

    /**
     * The floats are dp counts. The padded Modifier comes back wrapped in Modifier2.
     */
    public static Modifier2 padding(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return new Modifier2(DpHosts.padding(modifier, start, top, end, bottom));
    }

    /**
     * Builds the four-side padding through ScreenDp.values and wraps it in a PaddingSpec, the type
     * messageList takes for its padding.
     */
    public static PaddingSpec paddingValues(float start, float top, float end, float bottom, int mask) {
        return new PaddingSpec(ScreenDp.values(start, top, end, bottom));
    }

    /**
     * The messages (user bubbles, the assistant's replies as Markdown), the offer of a pending
     * vision module and the error under them.
     */
    public static void messageList(List messages, LazyListState list, Modifier modifier, PaddingSpec padding, float bottom,
            ConversationColors colors, ConversationTheme theme, boolean typing, boolean streaming, ValueCallback onStreamingChange,
            ErrorState error, ValueCallback onDownload, Callback onDismissEdit, Callback onAnimated, String pendingName,
            Callback onVisionModule, ValueCallback onOpenImage, Composer composer, int changed) {
        // Passes 0 as the changed flags, so Compose treats every argument as possibly changed and
        // compares it itself.
        ChatUi.messageList(messages, list, modifier, padding, error, pendingName, onVisionModule, onOpenImage, composer, 0);
    }

    public static void topBar(ModelRef model, String title, Modifier modifier, TopBarColors colors, boolean wide, boolean narrow,
            Callback newChat, Callback copy, Callback openPicker, Composer composer, int changed, int defaults) {
        // Draws the bar through ChatUi.topBar with the model, title, colours and the newChat, copy
        // and openPicker callbacks.
        ChatUi.topBar(model, title, modifier, colors, newChat, copy, openPicker, composer, 0);
    }
}
