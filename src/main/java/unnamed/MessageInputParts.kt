/*
 * The composables and icon lambdas the input row is drawn from. SurfaceContent is the centre. It
 * reads the text from savedState, builds the send, edit and focus callbacks, and watches
 * offsetState for a downward drag. It then hands all of this, with the row's other values, to
 * MessageInputKt.InputContent. The icons dim while a reply is generating, and AttachMenu closes
 * itself through its expanded state before running the chosen action.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.prisarex.lmplayground.R

/**
 * The parts of the input row that MessageInputKt's calls hand over as lambdas: the surface content
 * (InputSurfaceContent), the button icons (sendContent, stopContent, AttachIconContent,
 * ThinkingIconContent) and the attach menu (AttachMenuContent).
 */
object MessageInputParts {
    /** The Send button's content. */
    @JvmField
    val sendContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.input_send))
    }

    /** The Stop button's content: a square, the usual stop sign. */
    @JvmField
    val stopContent: @Composable RowScope.() -> Unit = {
        val description = stringResource(R.string.input_stop)
        Box(Modifier.size(24.dp).semantics { contentDescription = description }, contentAlignment = Alignment.Center) {
            // A 14 dp rounded square centred in a 24 dp box, the size of an Icon. It is filled
            // with LocalContentColor, so it takes whatever content colour the enclosing button
            // provides, disabled tint included.
            Box(Modifier.size(14.dp).background(LocalContentColor.current, RoundedCornerShape(2.dp)))
        }
    }

    /**
     * Draws the attach icon in the current content colour.
     */
    @Composable
    @JvmStatic
    fun AttachIcon(generating: Boolean) {
        val color = LocalContentColor.current
        // 0.38 is Material's alpha for disabled content, so the icon looks disabled while
        // generating even though nothing here disables the button.
        Icon(Icons.Filled.Add, stringResource(R.string.input_attach), tint = if (generating) color.copy(alpha = 0.38f) else color)
    }

    /**
     * Shows a filled star in the primary colour when thinking is on, and an outlined star in the
     * content colour when it is off.
     */
    @Composable
    @JvmStatic
    fun ThinkingIcon(thinkingOn: Boolean, generating: Boolean) {
        val color = if (thinkingOn) MaterialTheme.colorScheme.primary else LocalContentColor.current
        // The dimming is applied after the colour is chosen, so an icon with thinking on shows
        // primary at 38% alpha while generating.
        Icon(if (thinkingOn) Icons.Filled.Star else Icons.Outlined.Star, stringResource(R.string.input_thinking),
            tint = if (generating) color.copy(alpha = 0.38f) else color)
    }

    /**
     * A two-item menu, for a photo or a picked image, shown while expanded is true.
     */
    @Composable
    @JvmStatic
    fun AttachMenu(takePhoto: Callback, pickImage: Callback, expanded: SnapshotState) {
        Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 3.dp, shadowElevation = 3.dp) {
            Column(Modifier.padding(vertical = 4.dp)) {
                // expanded is set to false before the action runs, so the menu closes whichever
                // item is chosen.
                DropdownMenuItem(text = { Text(stringResource(R.string.input_take_photo)) },
                    onClick = { expanded.value = false; takePhoto() })
                DropdownMenuItem(text = { Text(stringResource(R.string.input_choose_image)) },
                    onClick = { expanded.value = false; pickImage() })
            }
        }
    }

    /**
     * The input row's surface content: the attached image, if any, with its remove button,
     * then the row itself. ChatInput's values, under its parameter names, stand for: takePictureUri
     * the image waiting to be sent, onAttachmentsPickerLauncherAction removes it; showAddAttachments
     * the model can think, micAnimating thinking is on, onRemoveAttachment toggles it;
     * showStopGenerating the model reads images, micRecording a camera is there,
     * onTakePictureLauncherAction picks an image, micLauncher takes a photo; onMessageSent sends the
     * text (then onRecordingStatusChange follows the new message); onStopGenerateResponse stops the
     * reply; onDocumentsPickerLauncherAction runs when the field gets the focus; enabled allows
     * sending; focusField makes the row compact. A downward drag of the row (offsetState) of more
     * than 48 dp takes the focus away, which hides the keyboard.
     */
    @Composable
    @JvmStatic
    fun SurfaceContent(p: InputSurfaceContent) {
        // savedState must hold a TextFieldValue, or composition throws ClassCastException. Reading
        // it here subscribes the row to it, so every edit recomposes the row.
        val value = p.savedState.value as TextFieldValue
        // e.g. text "  " with enabled true gives false, so Send is not offered.
        val hasText = p.enabled && value.text.isNotBlank()
        // Keyed on everything the lambda reads, so a new send callback is built only when one of
        // those changes.
        val send = remember(p.savedState, p.onMessageSent, p.onRecordingStatusChange, p.enabled) {
            Callback {
                // The text is read again at click time, so a click right after an edit uses the
                // latest text even before recomposition.
                val text = (p.savedState.value as TextFieldValue).text
                if (p.enabled && text.isNotBlank()) {
                    p.onMessageSent(text)
                    // The message is sent first, the field is emptied next and
                    // onRecordingStatusChange runs last, so that callback sees an empty field.
                    p.savedState.value = TextFieldValue("")
                    p.onRecordingStatusChange()
                }
                Unit
            }
        }
        // The whole value, selection included, is written back, so the cursor and selection
        // survive recomposition.
        val onValueChange = remember(p.savedState) { ValueCallback { p.savedState.value = it; Unit } }
        val onFocusChanged = remember(p.onDocumentsPickerLauncherAction) {
            // focused is compared with true, so null counts as unfocused; losing focus does
            // nothing.
            ValueCallback { focused -> if (focused == true) p.onDocumentsPickerLauncherAction(); Unit }
        }
        val focusManager = LocalFocusManager.current
        // Converted with the screen's density; e.g. at density 2.75, 48 dp is 132 px.
        val dragLimit = with(LocalDensity.current) { 48.dp.toPx() }
        // offsetState must hold a Float in pixels, since it is compared with dragLimit.
        val draggedDown = (p.offsetState.value as Float) > dragLimit
        // Keyed on the boolean, so the effect restarts only when the drag crosses the limit, not
        // on every pixel.
        LaunchedEffect(draggedDown) {
            if (draggedDown) {
                // Reset first, so draggedDown turns false on the next composition and the effect
                // fires again only after a new drag passes the limit.
                p.offsetState.value = 0f
                focusManager.clearFocus()
            }
        }
        // Vertical drags anywhere on the column go to scrollableState.
        Column(p.modifier.scrollable(p.scrollableState, Orientation.Vertical)) {
            if (p.takePictureUri != null) {
                Row(Modifier.padding(start = 16.dp, top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.input_image_attached), style = MaterialTheme.typography.labelLarge)
                    // A null modifier makes iconButton use plain Modifier.
                    MaterialIconButton.iconButton(p.onAttachmentsPickerLauncherAction, null) {
                        Icon(Icons.Filled.Close, stringResource(R.string.input_remove_image))
                    }
                }
            }
            // Reading flagState here makes a change to it recompose the row. value and
            // onValueChange tie the text field to savedState.
            MessageInputKt.InputContent(p.inputState, p.inputValue, p.showAddAttachments, p.micAnimating, p.onRemoveAttachment,
                p.showStopGenerating, p.micRecording, p.onTakePictureLauncherAction, p.micLauncher, 4, onValueChange, value,
                p.flagState.value == true, onFocusChanged, hasText, send, p.onStopGenerateResponse, p.focusField,
                currentComposer, 0)
        }
    }
}
