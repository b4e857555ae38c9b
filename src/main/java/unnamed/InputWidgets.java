/*
 * A static entry point that hands the conversation screen's input-row arguments to
 * MessageInputKt.ChatInput unchanged and in the same order. The composer and changed flags go
 * through as given, so the caller's Compose bookkeeping reaches ChatInput untouched.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The conversation screen's input row, as the screen calls it (MessageInputKt.ChatInput).
 */
public final class InputWidgets {
    private InputWidgets() {
    }

    public static void inputBar(boolean enabled, boolean focusField, Modifier modifier, ConversationColors colors,
            ConversationTheme theme, InputState inputState, InputFieldState inputValue, boolean showAddAttachments,
            boolean showStopGenerating, Callback onRemoveAttachment, boolean micRecording, boolean micAnimating,
            Uri takePictureUri, Callback onTakePictureLauncherAction, Callback micLauncher,
            Callback onAttachmentsPickerLauncherAction, Callback onDocumentsPickerLauncherAction, ValueCallback onMessageSent,
            Callback onStopGenerateResponse, Callback onRecordingStatusChange, Composer composer, int changed) {
        // The argument order must match ChatInput's parameters exactly. Many neighbours share a
        // type (Callback or boolean), so a swap would still compile but would wire the wrong
        // action or flag.
        MessageInputKt.ChatInput(enabled, focusField, modifier, colors, theme, inputState, inputValue, showAddAttachments,
                showStopGenerating, onRemoveAttachment, micRecording, micAnimating, takePictureUri, onTakePictureLauncherAction,
                micLauncher, onAttachmentsPickerLauncherAction, onDocumentsPickerLauncherAction, onMessageSent,
                onStopGenerateResponse, onRecordingStatusChange, composer, changed);
    }
}
