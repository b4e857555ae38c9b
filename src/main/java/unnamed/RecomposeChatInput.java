/*
 * Replays a ChatInput call when Compose restarts its scope: the constructor captures every
 * argument, and invoke passes them back unchanged.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes MessageInputKt.ChatInput with the arguments of its last call.
 */
public final class RecomposeChatInput implements Function2<Composer, Integer, Unit> {
    /**
     * The fields are final and follow ChatInput's parameter order, so a restart reuses them
     * exactly as captured, and newer values arrive only through a fresh call from the parent.
     */
    private final boolean enabled;
    private final boolean focusField;
    private final Modifier modifier;
    private final ConversationColors colors;
    private final ConversationTheme theme;
    private final InputState inputState;
    private final InputFieldState inputValue;
    private final boolean showAddAttachments;
    private final boolean showStopGenerating;
    private final Callback onRemoveAttachment;
    private final boolean micRecording;
    private final boolean micAnimating;
    private final Uri takePictureUri;
    private final Callback onTakePictureLauncherAction;
    private final Callback micLauncher;
    private final Callback onAttachmentsPickerLauncherAction;
    private final Callback onDocumentsPickerLauncherAction;
    private final ValueCallback onMessageSent;
    private final Callback onStopGenerateResponse;
    private final Callback onRecordingStatusChange;
    /**
     * Holds the Compose change flags of the original call.
     */
    private final int changed;

    /**
     * Arguments must come in ChatInput's order, and because the Callback and boolean types repeat,
     * two swapped arguments still compile but wire the wrong value or action.
     */
    public RecomposeChatInput(boolean enabled, boolean focusField, Modifier modifier, ConversationColors colors, ConversationTheme theme,
            InputState inputState, InputFieldState inputValue, boolean showAddAttachments, boolean showStopGenerating,
            Callback onRemoveAttachment, boolean micRecording, boolean micAnimating, Uri takePictureUri,
            Callback onTakePictureLauncherAction, Callback micLauncher, Callback onAttachmentsPickerLauncherAction,
            Callback onDocumentsPickerLauncherAction, ValueCallback onMessageSent, Callback onStopGenerateResponse,
            Callback onRecordingStatusChange, int changed) {
        // Plain field copies with no checks, so null arguments are stored and replayed as given.
        this.enabled = enabled;
        this.focusField = focusField;
        this.modifier = modifier;
        this.colors = colors;
        this.theme = theme;
        this.inputState = inputState;
        this.inputValue = inputValue;
        this.showAddAttachments = showAddAttachments;
        this.showStopGenerating = showStopGenerating;
        this.onRemoveAttachment = onRemoveAttachment;
        this.micRecording = micRecording;
        this.micAnimating = micAnimating;
        this.takePictureUri = takePictureUri;
        this.onTakePictureLauncherAction = onTakePictureLauncherAction;
        this.micLauncher = micLauncher;
        this.onAttachmentsPickerLauncherAction = onAttachmentsPickerLauncherAction;
        this.onDocumentsPickerLauncherAction = onDocumentsPickerLauncherAction;
        this.onMessageSent = onMessageSent;
        this.onStopGenerateResponse = onStopGenerateResponse;
        this.onRecordingStatusChange = onRecordingStatusChange;
        this.changed = changed;
    }

    /**
     * The Integer passed to invoke is ignored, and the flags come from the captured changed.
     */
    @Override
    public Unit invoke(Composer composer, Integer force) {
        // ORing with 1 sets the lowest changed bit, which makes ChatInput run its body instead of
        // skipping it, and updateChangedFlags then adjusts the per-argument bits for the restart;
        // for example, a changed of 6 becomes 7 before that adjustment.
        MessageInputKt.ChatInput(enabled, focusField, modifier, colors, theme, inputState, inputValue, showAddAttachments,
                showStopGenerating, onRemoveAttachment, micRecording, micAnimating, takePictureUri, onTakePictureLauncherAction,
                micLauncher, onAttachmentsPickerLauncherAction, onDocumentsPickerLauncherAction, onMessageSent,
                onStopGenerateResponse, onRecordingStatusChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
