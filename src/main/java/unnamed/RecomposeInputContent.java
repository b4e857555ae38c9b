/*
 * Replays an InputContent call when Compose restarts its scope, passing back the arguments that
 * the constructor captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes MessageInputKt.InputContent with the arguments of its last call.
 */
public final class RecomposeInputContent implements Function2<Composer, Integer, Unit> {
    /**
     * The fields are final and follow InputContent's parameter order, so each restart reuses the
     * captured values, including the TextFieldValue, and later text reaches InputContent only
     * through a new call from its parent.
     */
    private final InputState inputState;
    private final InputFieldState inputValue;
    private final boolean enabled;
    private final boolean focusField;
    private final Callback onSend;
    private final boolean showStopGenerating;
    private final boolean showAddAttachments;
    private final Callback onRecordingStatusChange;
    private final Callback takePictureLauncher;
    /**
     * maxLines is replayed as captured, and no range is checked here.
     */
    private final int maxLines;
    private final ValueCallback onMessageSent;
    private final TextFieldValue inputContentState;
    private final boolean hideSheetContent;
    private final ValueCallback onVoiceInput;
    private final boolean isRecording;
    private final Callback toggleSelection;
    private final Callback onCloseSelection;
    private final boolean shouldUseSystemIme;
    /**
     * Carries the Compose change flags of the original call.
     */
    private final int changed;

    /**
     * Order matters here: the booleans and Callbacks repeat in type, so the compiler cannot catch
     * two swapped arguments.
     */
    public RecomposeInputContent(InputState inputState, InputFieldState inputValue, boolean enabled, boolean focusField, Callback onSend,
            boolean showStopGenerating, boolean showAddAttachments, Callback onRecordingStatusChange, Callback takePictureLauncher,
            int maxLines, ValueCallback onMessageSent, TextFieldValue inputContentState, boolean hideSheetContent,
            ValueCallback onVoiceInput, boolean isRecording, Callback toggleSelection, Callback onCloseSelection,
            boolean shouldUseSystemIme, int changed) {
        // Fields are copied without checks, so nulls are stored and passed back as given.
        this.inputState = inputState;
        this.inputValue = inputValue;
        this.enabled = enabled;
        this.focusField = focusField;
        this.onSend = onSend;
        this.showStopGenerating = showStopGenerating;
        this.showAddAttachments = showAddAttachments;
        this.onRecordingStatusChange = onRecordingStatusChange;
        this.takePictureLauncher = takePictureLauncher;
        this.maxLines = maxLines;
        this.onMessageSent = onMessageSent;
        this.inputContentState = inputContentState;
        this.hideSheetContent = hideSheetContent;
        this.onVoiceInput = onVoiceInput;
        this.isRecording = isRecording;
        this.toggleSelection = toggleSelection;
        this.onCloseSelection = onCloseSelection;
        this.shouldUseSystemIme = shouldUseSystemIme;
        this.changed = changed;
    }

    /**
     * The Integer argument is not read, and the flags come from changed.
     */
    @Override
    public Unit invoke(Composer composer, Integer force) {
        // changed | 1 sets the force bit so that InputContent runs rather than skips, so that 4,
        // for example, becomes 5; updateChangedFlags then adjusts the per-argument bits for the
        // restart.
        MessageInputKt.InputContent(inputState, inputValue, enabled, focusField, onSend, showStopGenerating, showAddAttachments,
                onRecordingStatusChange, takePictureLauncher, maxLines, onMessageSent, inputContentState, hideSheetContent,
                onVoiceInput, isRecording, toggleSelection, onCloseSelection, shouldUseSystemIme, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
