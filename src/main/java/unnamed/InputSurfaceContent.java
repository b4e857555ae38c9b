/*
 * A Compose content lambda that carries every value the input row's surface needs and draws that
 * surface when called. The constructor only stores its arguments in final fields, so new plain
 * values need a new instance. The SnapshotState fields are the exception: SurfaceContent reads
 * them during composition and writes to them, so their changes recompose the row without a new
 * instance, and the creator shares that state with the row. What each field does is set by how
 * SurfaceContent uses it, not by its name.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The input row's surface content (MessageInputParts.SurfaceContent): the values ChatInput hands
 * it, under ChatInput's parameter names.
 */
public final class InputSurfaceContent implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ScrollableState scrollableState;
    public final Callback onDocumentsPickerLauncherAction;
    /**
     * Must hold a Float pixel offset; SurfaceContent sets it back to 0f once it passes 48 dp.
     */
    public final SnapshotState offsetState;
    public final boolean focusField;
    /**
     * Non-null makes SurfaceContent show the attached-image line with its remove button above the
     * row.
     */
    public final Uri takePictureUri;
    public final InputState inputState;
    public final InputFieldState inputValue;
    public final boolean showAddAttachments;
    public final boolean showStopGenerating;
    public final Callback onRemoveAttachment;
    public final boolean micRecording;
    public final boolean micAnimating;
    public final Callback onTakePictureLauncherAction;
    public final Callback micLauncher;
    /**
     * Must hold a TextFieldValue. SurfaceContent reads the text from it and writes every edit to
     * it, then empties it after a send.
     */
    public final SnapshotState savedState;
    public final Callback onRecordingStatusChange;
    public final ValueCallback onMessageSent;
    public final Callback onStopGenerateResponse;
    public final boolean enabled;
    public final Callback onAttachmentsPickerLauncherAction;
    /**
     * Read as value == true, so null or any non-true value counts as off.
     */
    public final SnapshotState flagState;

    public InputSurfaceContent(Modifier modifier, ScrollableState scrollableState, Callback onDocumentsPickerLauncherAction, SnapshotState offsetState,
            boolean focusField, Uri takePictureUri, InputState inputState, InputFieldState inputValue, boolean showAddAttachments,
            boolean showStopGenerating, Callback onRemoveAttachment, boolean micRecording, boolean micAnimating,
            Callback onTakePictureLauncherAction, Callback micLauncher, SnapshotState savedState, Callback onRecordingStatusChange,
            ValueCallback onMessageSent, Callback onStopGenerateResponse, boolean enabled,
            Callback onAttachmentsPickerLauncherAction, SnapshotState flagState) {
        this.modifier = modifier;
        this.scrollableState = scrollableState;
        this.onDocumentsPickerLauncherAction = onDocumentsPickerLauncherAction;
        this.offsetState = offsetState;
        this.focusField = focusField;
        this.takePictureUri = takePictureUri;
        this.inputState = inputState;
        this.inputValue = inputValue;
        this.showAddAttachments = showAddAttachments;
        this.showStopGenerating = showStopGenerating;
        this.onRemoveAttachment = onRemoveAttachment;
        this.micRecording = micRecording;
        this.micAnimating = micAnimating;
        this.onTakePictureLauncherAction = onTakePictureLauncherAction;
        this.micLauncher = micLauncher;
        this.savedState = savedState;
        this.onRecordingStatusChange = onRecordingStatusChange;
        this.onMessageSent = onMessageSent;
        this.onStopGenerateResponse = onStopGenerateResponse;
        this.enabled = enabled;
        this.onAttachmentsPickerLauncherAction = onAttachmentsPickerLauncherAction;
        this.flagState = flagState;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The whole object is passed, so SurfaceContent reads the state fields' current values at
        // composition time; the changed flags received here are not passed on.
        MessageInputParts.SurfaceContent(this, composer, 0);
        return Unit.INSTANCE;
    }
}
