/*
 * Builds a chat message input bar by calling the Compose runtime directly. ChatInput sets up
 * remembered state, saveable state and a scroll-delta handler, then hands every argument and state
 * holder to a Material surface content lambda. InputContent lays out one row: an optional
 * attachment button with a popup menu, an optional send button, a weighted box that hosts
 * InputField, and a trailing action button chosen by the inputState ordinal. InputField draws a
 * basic text field with focus tracking and shows a hint while the text is empty. Each composable
 * computes per-argument change bits and skips its body when nothing changed. It then registers a
 * lambda that replays the call on recomposition, and its remembered values are matched to slots by
 * call order.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.input.TextFieldValue;

import com.prisarex.lmplayground.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Holds the message-input composables as static methods that take the Composer and a caller-built
 * change mask as trailing arguments, plus one semantics key for the file.
 */
public abstract class MessageInputKt {

    /**
     * Keeps the single property reference built in the static block, so the delegated
     * keyboard-shown property is found at index 0.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Boolean semantics key, created once at class load and shared by every composition that reads
     * it.
     */
    public static final BooleanSemanticsKey KeyboardShownKey;

    static {
        // The reference binds the name keyboardShownProperty and its JVM signature (a
        // SemanticsPropertyReceiver getter returning a boolean) to this class, and
        // Reflection.property1 registers it before it is stored.
        PropertyReference1Impl keyboardShownReference = new PropertyReference1Impl(MessageInputKt.class, "keyboardShownProperty",
                "getKeyboardShownProperty(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Z", 0);
        Reflection.property1(keyboardShownReference);
        $$delegatedProperties = new KProperty[]{keyboardShownReference};
        KeyboardShownKey = new BooleanSemanticsKey("KeyboardShownKey");
    }

    /**
     * Receives the composer and a change mask from its caller and keeps its own remembered and
     * saveable state. It wraps everything in a surface whose content lambda captures all arguments
     * and state holders.
     */
    public static final void ChatInput(boolean enabled, boolean focusField, Modifier modifier, ConversationColors placeholderContent, ConversationTheme placeholderMargin, InputState inputState, final InputFieldState inputValue, boolean showAddAttachments, boolean showStopGenerating, Callback onRemoveAttachment, boolean micRecording, boolean micAnimating, Uri takePictureUri, Callback onTakePictureLauncherAction,
                               Callback micLauncher, Callback onAttachmentsPickerLauncherAction, Callback onDocumentsPickerLauncherAction,
                               ValueCallback onMessageSent, Callback onStopGenerateResponse, Callback onRecordingStatusChange,
                               Composer composer, int changed) {

        // Only onMessageSent is null-checked here; placeholderContent may be null and then selects
        // the plain layout further down.
        Intrinsics.checkNotNullParameter(onMessageSent, "onMessageSent");

        // The fixed key identifies this restart group in the slot table, so it must stay the same
        // for recomposition to find the earlier group.
        composer.startRestartGroup(616568985);

        // Each argument owns a three-bit slot from bit 1 upward: the smaller constant marks it
        // unchanged, the larger changed. The fixed 16 always marks the focusField slot unchanged,
        // so only the other nine arguments packed here can force the body to run.
        int dirty = (composer.changed(enabled) ? 4 : 2) | changed | 16 | (composer.changed(modifier) ? 256 : 128) | (composer.changed(placeholderContent) ? 2048 : 1024) | (composer.changed(placeholderMargin) ? 16384 : 8192) | (composer.changed(inputState.ordinal()) ? 131072 : 65536) | (composer.changed(showAddAttachments) ? 8388608 : 4194304) | (composer.changed(showStopGenerating) ? 67108864 : 33554432) | (composer.changedInstance(onRemoveAttachment) ? 536870912 : 268435456);

        int dirty1 = (composer.changed(micRecording) ? 4 : 2) | (composer.changed(micAnimating) ? 32 : 16) | (composer.changedInstance(takePictureUri) ? 256 : 128) | (composer.changedInstance(onTakePictureLauncherAction) ? 2048 : 1024) | (composer.changedInstance(micLauncher) ? 16384 : 8192) | (composer.changedInstance(onAttachmentsPickerLauncherAction) ? 131072 : 65536) | (composer.changedInstance(onDocumentsPickerLauncherAction) ? 1048576 : 524288) | (composer.changedInstance(onMessageSent) ? 8388608 : 4194304) | (composer.changedInstance(onStopGenerateResponse) ? 67108864 : 33554432) | (composer.changedInstance(onRecordingStatusChange) ? 536870912 : 268435456);
        // The mask keeps bit 0 and the low bit of each slot. Equality with the mask minus bit 0
        // means every slot read unchanged and no forced recompose was asked. For example, a
        // changed enabled puts 4 in its slot and clears bit 1, so the body runs.
        if ((dirty & 306783379) != 306783378 || (dirty1 & 306783379) != 306783378 || !composer.getSkipping()) {
            composer.startDefaults();
            // Defaults are kept from the earlier pass only on a forced recomposition while
            // defaults are still valid. In every other case focusField is replaced below, so its
            // argument value is ignored.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // focusField falls back to enabled
                focusField = enabled;
            }
            composer.endDefaults();
            // With an empty key array the saveable state is never reset by changed inputs; it is
            // restored or built once.
            Object[] noInputs = new Object[0];
            Object rememberedInit = composer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            // Each remembered value is read in a fixed order, so adding or reordering
            // rememberedValue calls would hand every later read the wrong stored object.
            if (rememberedInit == emptyValue) {
                rememberedInit = new InitialInputText(24);
                composer.updateRememberedValue(rememberedInit);
            }
            Callback init = (Callback) rememberedInit;
            Object[] inputs = Arrays.copyOf(noInputs, 0);
            SaveInputText saveAction = new SaveInputText(24, (byte) 0);
            RestoreInputText restoreAction = new RestoreInputText(28);
            // rememberSaveable keeps the value across activity recreation through the save and
            // restore pair, and init runs only when nothing was saved.
            SnapshotState savedState = (SnapshotState) ComposeStates.rememberSaveable(inputs, SaverKt.Saver(saveAction, restoreAction), init, composer, 3456);
            Object rememberedFlag = composer.rememberedValue();
            if (rememberedFlag == emptyValue) {
                // flagState starts false and is only handed to the surface content lambda.
                rememberedFlag = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFlag);
            }
            final SnapshotState flagState = (SnapshotState) rememberedFlag;
            Object rememberedOffset = composer.rememberedValue();
            if (rememberedOffset == emptyValue) {
                // offsetState starts at 0.0f and is shared by the first delta callback and the
                // surface content.
                rememberedOffset = ComposeStates.mutableStateOf(0.0f);
                composer.updateRememberedValue(rememberedOffset);
            }
            final SnapshotState offsetState = (SnapshotState) rememberedOffset;
            Object rememberedDelta = composer.rememberedValue();
            if (rememberedDelta == emptyValue) {
                rememberedDelta = new DeltaCallback(offsetState, 18);
                composer.updateRememberedValue(rememberedDelta);
            }
            ValueCallback onDelta = (ValueCallback) rememberedDelta;
            Orientation defaultOrientation = Orientation.Vertical;
            // rememberUpdatedState keeps the latest onDelta in a state holder. The scrollable
            // built once below therefore still reaches the current callback without being rebuilt.
            final SnapshotState updatedOnDelta = ComposeStates.rememberUpdatedState(onDelta, composer);
            Object rememberedScrollable = composer.rememberedValue();
            if (rememberedScrollable == emptyValue) {
                // Built only on first composition; the handler reads through updatedOnDelta
                // instead of capturing onDelta directly.
                DeltaCallback deltaHandler = new DeltaCallback(updatedOnDelta, 5);
                rememberedScrollable = new DeltaScrollable(deltaHandler);
                composer.updateRememberedValue(rememberedScrollable);
            }
            final ScrollableState scrollableState = (ScrollableState) rememberedScrollable;
            // A null placeholderContent selects the plain modifier Modifier.Companion. The placeholder path
            // also takes the fixed container color PackedColor.TRANSPARENT.
            boolean hasPlaceholder = placeholderContent != null;
            Modifier surfaceModifier;
            if (hasPlaceholder) {
                Modifier fillModifier = SizeCalls.fillMaxWidth;
                Intrinsics.checkNotNull(placeholderContent);
                surfaceModifier = ComposeHosts.frostedBar(fillModifier, placeholderContent, placeholderMargin, null);
            } else {
                surfaceModifier = Modifier.Companion;
            }
            long containerColor;
            if (hasPlaceholder) {
                // Both branches open a replace group with its own key, even the empty one.
                // Toggling hasPlaceholder then swaps whole groups instead of shifting the
                // colorScheme read into the wrong slot.
                composer.startReplaceGroup(-182605788);
                composer.endReplaceGroup();
                containerColor = PackedColor.TRANSPARENT;
            } else {
                composer.startReplaceGroup(-182604416);
                containerColor = ((SchemeColors) composer.consume(ThemeLocals.colorScheme)).surface;
                composer.endReplaceGroup();
            }
            // Elevation is 2 only for the plain layout while disabled. With hasPlaceholder false
            // and enabled false it is 2; any placeholder, or enabled true, gives 0.
            float elevation = !hasPlaceholder && !enabled ? (float) 2 : 0;
            // The flag 12582912 marks the content lambda slot static. The default mask 98 (bits 1,
            // 5 and 6) lets the callee use its own defaults for the null, 0.0f and null arguments;
            // secondary is passed as the content color.
            MaterialSurface.surface(surfaceModifier, null, containerColor, ((SchemeColors) composer.consume(ThemeLocals.colorScheme)).secondary, elevation, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1950291188, true, new InputSurfaceContent(modifier, scrollableState, onDocumentsPickerLauncherAction, offsetState, focusField, takePictureUri, inputState, inputValue, showAddAttachments, showStopGenerating, onRemoveAttachment, micRecording, micAnimating, onTakePictureLauncherAction, micLauncher, savedState, onRecordingStatusChange, onMessageSent, onStopGenerateResponse, enabled, onAttachmentsPickerLauncherAction, flagState), composer, 0), composer, 12582912, 98);
        } else {
            // Reached only when every slot read unchanged and the composer allows skipping, so the
            // earlier output is kept.
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can recompose on its own. The lambda replays the call
        // with the same arguments, including focusField as set by the defaults step, and the
        // original mask.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeChatInput(enabled, focusField, modifier, placeholderContent, placeholderMargin, inputState, inputValue, showAddAttachments, showStopGenerating, onRemoveAttachment, micRecording, micAnimating, takePictureUri, onTakePictureLauncherAction, micLauncher, onAttachmentsPickerLauncherAction, onDocumentsPickerLauncherAction, onMessageSent, onStopGenerateResponse, onRecordingStatusChange, changed));
        }
    }


    /**
     * Emits layout nodes directly instead of through Row and Box. Every startReusableNode is
     * paired with an endNode, and the row's node is closed last.
     */
    public static final void InputContent(InputState inputState, InputFieldState inputValue, boolean enabled, boolean focusField, Callback onSend, boolean showStopGenerating, boolean showAddAttachments,
                                          Callback onRecordingStatusChange, Callback takePictureLauncher, int maxLines, ValueCallback onMessageSent, TextFieldValue inputContentState, boolean hideSheetContent, ValueCallback onVoiceInput, boolean isRecording, Callback toggleSelection,
                                          Callback onCloseSelection, boolean shouldUseSystemIme, Composer composer, int changed) {
        Alignment buttonAlignment = Alignment.Companion.getCenter();
        Alignment boxAlignment = Alignment.Companion.getTopStart();
        composer.startRestartGroup(1204277953);

        // Uses the same three-bit scheme as ChatInput. The fixed 805306368 marks the maxLines slot
        // static, so maxLines never blocks skipping.
        int dirty = changed | (composer.changed(inputState.ordinal()) ? 4 : 2) | (composer.changed(inputValue) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128) | (composer.changed(focusField) ? 2048 : 1024) | (composer.changedInstance(onSend) ? 16384 : 8192) | (composer.changed(showStopGenerating) ? 131072 : 65536) | (composer.changed(showAddAttachments) ? 1048576 : 524288) | (composer.changedInstance(onRecordingStatusChange) ? 8388608 : 4194304) | (composer.changedInstance(takePictureLauncher) ? 67108864 : 33554432) | 805306368;

        int dirty1 = (composer.changedInstance(onMessageSent) ? 4 : 2) | (composer.changed(inputContentState) ? 32 : 16) | (composer.changed(hideSheetContent) ? 256 : 128) | (composer.changedInstance(onVoiceInput) ? 2048 : 1024) | (composer.changed(isRecording) ? 16384 : 8192) | (composer.changedInstance(toggleSelection) ? 131072 : 65536) | (composer.changedInstance(onCloseSelection) ? 1048576 : 524288) | (composer.changed(shouldUseSystemIme) ? 8388608 : 4194304);
        // dirty1 packs eight slots, so its mask covers only bit 0 and those eight low bits.
        if ((dirty & 306783379) != 306783378 || (dirty1 & 4793491) != 4793490 || !composer.getSkipping()) {
            String textFieldDescription = StringResources_androidKt.stringResource(R.string.textfield_desc, composer, 0);
            // The field's start padding is 32 only when neither enabled nor showStopGenerating
            // holds, and 4 otherwise.
            float horizontalPadding = !enabled && !showStopGenerating ? (float) 32 : 4;
            // With shouldUseSystemIme the second padding value is 2 instead of 8 and the minimum
            // height is 40 instead of 48; the height is capped at 320 either way.
            Modifier rowModifier = SizeCalls.heightIn(DpHosts.padding(SizeCalls.fillMaxWidth, 0.0f, shouldUseSystemIme ? 2 : 8), shouldUseSystemIme ? 40 : 48, 320);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 54);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A node is created only while inserting on first composition. Later passes reuse the
            // existing node, and the setters below update it in place.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Setters run in the order measure policy, locals, key hash, modifier; each child box
            // below repeats this order through ComposeSteps.setKeyHashAndInit.
            UpdaterCalls.set(composer, setMeasurePolicy, rowMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterCalls.set(composer, setLocalMap, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            UpdaterCalls.setKeyHash(composer, boxedKeyHash, setCompositeKeyHash);
            Function1 applyKeyHash = UpdaterCalls.noInit;
            UpdaterCalls.init(composer, applyKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            UpdaterCalls.set(composer, setModifier, rowMaterialized);
            InputState generating = InputState.GENERATING;
            Object emptyValue = Composer.Companion.getEmpty();
            Modifier baseModifier = Modifier.Companion;
            // Attachment controls exist only with showStopGenerating; the empty else group keeps
            // the group keys of later siblings stable.
            if (showStopGenerating) {
                composer.startReplaceGroup(-1276214788);
                // The attachment button is disabled while the state is GENERATING.
                boolean isGenerating = inputState == generating;
                Object rememberedExpanded = composer.rememberedValue();
                if (rememberedExpanded == emptyValue) {
                    rememberedExpanded = ComposeStates.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(rememberedExpanded);
                }
                SnapshotState menuExpanded = (SnapshotState) rememberedExpanded;
                ScreenDensity density = (ScreenDensity) composer.consume(UiLocals.density);
                MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, baseModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                UpdaterCalls.set(composer, setMeasurePolicy, boxMeasurePolicy);
                UpdaterCalls.set(composer, setLocalMap, boxLocalMap);
                ComposeSteps.setKeyHashAndInit(boxKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
                UpdaterCalls.set(composer, setModifier, boxMaterialized);
                Modifier startPadding = DpHosts.padding(baseModifier, 4, 0.0f, 0.0f, 0.0f);
                boolean notGenerating = !isGenerating;
                // Checks the onRecordingStatusChange and showAddAttachments slots for their
                // changed value and rebuilds the click handler if either changed. For example, a
                // changed showAddAttachments gives 1048576 in bits 19 to 21, and callbacksChanged
                // becomes 1.
                int callbacksChanged = ((dirty & 0x1c00000) == 8388608 ? 1 : 0) | ((dirty & 0x380000) == 1048576 ? 1 : 0);
                Object rememberedClick = composer.rememberedValue();
                if (callbacksChanged != 0 || rememberedClick == emptyValue) {
                    rememberedClick = new AttachClick(3, onRecordingStatusChange, menuExpanded, showAddAttachments);
                    composer.updateRememberedValue(rememberedClick);
                }
                MaterialIconButton.iconButton((Callback) rememberedClick, startPadding, notGenerating, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1848328258, true, new AttachIconContent(1, isGenerating), composer, 0), composer, 1572912, 56);
                // The popup is composed only while menuExpanded is true. The click handler, the
                // dismiss callback and the menu content all receive this same state holder.
                if ((Boolean) menuExpanded.getValue()) {
                    composer.startReplaceGroup(1913207025);
                    // The 16 dp offset is converted to pixels for the current density, for example
                    // 32 px at density 2.0; a new pixel value rebuilds the position provider.
                    int offsetPx = density.roundToPx(16);
                    boolean offsetChanged = composer.changed(offsetPx);
                    Object rememberedPosition = composer.rememberedValue();
                    if (offsetChanged || rememberedPosition == emptyValue) {
                        rememberedPosition = new AttachMenuPosition(offsetPx);
                        composer.updateRememberedValue(rememberedPosition);
                    }
                    AttachMenuPosition positionProvider = (AttachMenuPosition) rememberedPosition;
                    Object rememberedDismiss = composer.rememberedValue();
                    if (rememberedDismiss == emptyValue) {
                        // Remembered once, since it captures only menuExpanded, whose holder keeps
                        // its identity for the life of this group.
                        rememberedDismiss = new CloseAttachMenu(menuExpanded, 4);
                        composer.updateRememberedValue(rememberedDismiss);
                    }
                    ComposePopup.popup(positionProvider, (Callback) rememberedDismiss, new PopupOptions(14, true), (Function2) ComposableLambdaKt.rememberComposableLambda(660865091, true, new AttachMenuContent(takePictureLauncher, onRecordingStatusChange, menuExpanded, 1), composer, 0), composer, 3504, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1916240902);
                    composer.endReplaceGroup();
                }
                // Closes the attachment box before its replace group ends; swapping these two
                // calls would unbalance the slot table.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1272177627);
                composer.endReplaceGroup();
            }
            // The send button is shown only when enabled and disabled while GENERATING. When the
            // stop control sits beside it, it is shifted left by 12 instead of taking 4 start
            // padding.
            if (enabled) {
                composer.startReplaceGroup(-1272116898);
                boolean isGeneratingNow = inputState == generating;
                boolean sendEnabled = !isGeneratingNow;
                MaterialIconButton.iconButton(onSend, showStopGenerating ? ComposeUiCalls.offset(baseModifier, -12, 0) : DpHosts.padding(baseModifier, 4, 0.0f, 0.0f, 0.0f), sendEnabled, null, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1402262547, true, new ThinkingIconContent(focusField, isGeneratingNow), composer, 0), composer, dirty >> 12 & 0xe | 0x180000, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1271187611);
                composer.endReplaceGroup();
            }
            if (!(1.0f > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // The weight 1.0 with fill true makes the field box take all width left after the
            // buttons; the check above throws only for a weight of zero or less.
            Modifier weightModifier = new LayoutWeightElement(1.0f, true);
            MeasurePolicy fieldMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
            int fieldKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap fieldLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier fieldMaterialized = ComposedModifierKt.materializeModifier(composer, weightModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            UpdaterCalls.set(composer, setMeasurePolicy, fieldMeasurePolicy);
            UpdaterCalls.set(composer, setLocalMap, fieldLocalMap);
            ComposeSteps.setKeyHashAndInit(fieldKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
            UpdaterCalls.set(composer, setModifier, fieldMaterialized);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Semantics are rebuilt when the description string or hideSheetContent changes;
            // (dirty1 & 0x380) == 256 is hideSheetContent's changed value in bits 7 to 9.
            boolean semanticsChanged = composer.changed(textFieldDescription) | (dirty1 & 0x380) == 256;
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsChanged || rememberedSemantics == emptyValue) {
                rememberedSemantics = new InputBoxSemantics(textFieldDescription, hideSheetContent);
                composer.updateRememberedValue(rememberedSemantics);
            }
            Modifier fieldModifier = SemanticsModifierKt.semantics(baseModifier, false, (Function1) rememberedSemantics);
            int shiftedDirty1 = dirty1 << 6;
            // Rebuilds InputField's slots from this call's bits: 0x36 marks its first two fixed
            // arguments static, and inputValue moves from bits 4 to 6 into 7 to 9.
            // inputContentState moves from dirty1 bits 4 to 6 into 10 to 12, onMessageSent from 1
            // to 3 into 13 to 15, and onVoiceInput from 10 to 12 into 16 to 18. 0x180000 marks the
            // constant 1 static, while padding and modifier stay zero so InputField compares them
            // itself.
            InputField(inputValue, inputContentState, onMessageSent, onVoiceInput, horizontalPadding, fieldModifier, composer,
                    0x36 | dirty << 3 & 0x380 | shiftedDirty1 & 0x1c00 | dirty1 << 12 & 0xe000 | shiftedDirty1 & 0x70000 | 0x180000);
            // Ends the field box; the trailing button box follows as the row's last child.
            composer.endNode();
            BorderStroke border;
            // The border is 1 dp of onSurface at 30% alpha while not recording; recording passes
            // no border.
            if (!isRecording) {
                composer.startReplaceGroup(-1270665819);
                border = DpHosts.border(1, PackedColor.withAlpha(0.3f, ((SchemeColors) composer.consume(ThemeLocals.colorScheme)).onSurface));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1270505239);
                composer.endReplaceGroup();
                border = null;
            }
            // The button colors carry a transparent color and onSurface at 30% alpha, computed
            // before the box opens so that every branch shares them.
            long disabledContainerColor = PackedColor.withAlpha(0.3f, ((SchemeColors) composer.consume(ThemeLocals.colorScheme)).onSurface);
            ButtonColors buttonColors = MaterialButtonDefaults.buttonColors(0L, PackedColor.TRANSPARENT, disabledContainerColor, composer, 3);
            MeasurePolicy buttonMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
            int buttonKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap buttonLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonMaterialized = ComposedModifierKt.materializeModifier(composer, baseModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            UpdaterCalls.set(composer, setMeasurePolicy, buttonMeasurePolicy);
            UpdaterCalls.set(composer, setLocalMap, buttonLocalMap);
            ComposeSteps.setKeyHashAndInit(buttonKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
            UpdaterCalls.set(composer, setModifier, buttonMaterialized);
            int ordinal = inputState.ordinal();
            // Ordinals 0 and 1 show the toggleSelection button, enabled only when recording and
            // IDLE. Ordinal 2 shows a disabled onCloseSelection button. Any other ordinal throws
            // NoWhenBranchMatchedException.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    composer.startReplaceGroup(-95463957);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
                composer.startReplaceGroup(1336368776);
                // Both branches build the same modifier: centered in the box, with 8 end padding
                // and zero content padding on all four sides.
                Modifier buttonModifier = DpHosts.padding(boxScope.align(baseModifier, buttonAlignment), 0.0f, 0.0f, 8, 0.0f);
                float zeroPadding = 0;
                ComposeHosts.button(onCloseSelection, buttonModifier, false, null, buttonColors, null, border, ScreenDp.values(zeroPadding, zeroPadding, zeroPadding, zeroPadding), MessageInputParts.stopContent, composer,
                        dirty1 >> 18 & 0xe | 0x30c00000, 300);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1335666130);
                Modifier buttonModifier = DpHosts.padding(boxScope.align(baseModifier, buttonAlignment), 0.0f, 0.0f, 8, 0.0f);
                boolean sendActive = isRecording && inputState == InputState.IDLE;
                float zeroPadding = 0;
                ComposeHosts.button(toggleSelection, buttonModifier, sendActive, null, buttonColors, null, border, ScreenDp.values(zeroPadding, zeroPadding, zeroPadding, zeroPadding), MessageInputParts.sendContent, composer,
                        dirty1 >> 15 & 0xe | 0x30c00000, 296);
                composer.endReplaceGroup();
            }
            maxLines = 1;
            // The two endNode calls close the button box and then the row, in reverse order of
            // their startReusableNode calls.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The replay lambda repeats the call with the arguments as they stand after this pass
            // and with the caller's original mask.
            scope.updateScope(new RecomposeInputContent(inputState, inputValue, enabled, focusField, onSend, showStopGenerating, showAddAttachments, onRecordingStatusChange, takePictureLauncher, maxLines, onMessageSent, inputContentState, hideSheetContent, onVoiceInput, isRecording, toggleSelection, onCloseSelection, shouldUseSystemIme, changed));
        }
    }


    /**
     * Draws the editable text with a hint overlay inside a box scope. Unlike the two callers
     * above, it compares an argument only when the caller left that slot at zero, so slots already
     * filled by InputContent skip their comparison.
     */
    public static final void InputField(final InputFieldState inputValue, final TextFieldValue inputContentState, final ValueCallback onTextChanged, final ValueCallback onImeActionDone, final float horizontalPadding, final Modifier modifier, Composer composer, final int changed) {
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        composer.startRestartGroup(907966958);
        int dirty;
        // With InputContent's 0x36 this test and the next are false, so the box scope and the
        // constant true are never compared; the constants true and 1 occupy slots that have no
        // parameter here.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(true) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(inputValue) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(inputContentState) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(onTextChanged) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changedInstance(onImeActionDone) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.changed(1) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.changed(horizontalPadding) ? 8388608 : 4194304;
        }
        if ((changed & 100663296) == 0) {
            dirty |= composer.changed(modifier) ? 67108864 : 33554432;
        }
        // The mask covers bit 0 and nine slots, one per value compared above.
        if ((38347923 & dirty) != 38347922 || !composer.getSkipping()) {
            Object rememberedFocus = composer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            if (rememberedFocus == emptyValue) {
                rememberedFocus = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFocus);
            }
            // focusedState starts false and is handed to the focus tracker together with
            // onImeActionDone.
            SnapshotState focusedState = (SnapshotState) rememberedFocus;
            Modifier paddedModifier = DpHosts.padding(modifier, horizontalPadding, 0.0f, 0.0f, 0.0f);
            Alignment centerStart = Alignment.Companion.getCenterStart();
            // The modifier applies start padding, center-start alignment in the box and full
            // width, then attaches inputValue's focusRequester, so code holding that requester can
            // move focus into this field.
            Modifier focusModifier = FocusRequesterModifierKt.focusRequester(boxScope.align(paddedModifier, centerStart).then(SizeCalls.fillMaxWidth), inputValue.focusRequester);
            Intrinsics.checkNotNullParameter(focusModifier, "<this>");
            Modifier semanticsModifier = SemanticsModifierKt.semantics(focusModifier, false, (Function1) new FieldSemantics(17));
            // The focus tracker is rebuilt only when onImeActionDone's slot reads changed, which
            // is 131072 in bits 16 to 18.
            int imeActionChanged = (0x70000 & dirty) == 131072 ? 1 : 0;
            Object rememberedFocusChange = composer.rememberedValue();
            if (imeActionChanged != 0 || rememberedFocusChange == emptyValue) {
                rememberedFocusChange = new FocusTracker(onImeActionDone, focusedState);
                composer.updateRememberedValue(rememberedFocusChange);
            }
            Modifier fieldModifier = FocusChangedModifierKt.onFocusChanged(semanticsModifier, (Function1) rememberedFocusChange);
            KeyboardOptionsSpec keyboardOptions = new KeyboardOptionsSpec(1, 115);
            CompositionLocal<SchemeColors> colorSchemeLocal = ThemeLocals.colorScheme;
            CursorBrush cursorBrush = new CursorBrush(((SchemeColors) composer.consume(colorSchemeLocal)).onSurfaceVariant);
            // The typed text uses the local text style recolored with the current content color;
            // the hint below uses bodyLarge with onSurfaceVariant instead.
            TextStyleValue textStyle = TextStyleValue.withColor((TextStyleValue) composer.consume(MaterialText.localTextStyle), ((PackedColor) composer.consume(ContentColorLocal.local)).value, 0L, null, null, null, 0L, 0L, null, 16777214);
            // The value-change wrapper is rebuilt when onTextChanged's slot reads changed, which
            // is 16384 in bits 13 to 15.
            int textChangedChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object rememberedValueChange = composer.rememberedValue();
            if (textChangedChanged != 0 || rememberedValueChange == emptyValue) {
                rememberedValueChange = new ValueChangeCallback(onTextChanged, 4);
                composer.updateRememberedValue(rememberedValueChange);
            }
            BasicTextFields.basicTextField(inputContentState, (ValueCallback) rememberedValueChange, fieldModifier, textStyle, keyboardOptions, null, 4, 0, null, null, cursorBrush, null, composer,
                    dirty >> 9 & 0xe | 0x30000000 | dirty << 6 & 0x1c00);
            long hintColor = ((SchemeColors) composer.consume(colorSchemeLocal)).onSurfaceVariant;
            // The hint is composed only while the text is empty. It is drawn after the field with
            // the same center-start alignment and start padding, so it sits where the first typed
            // character appears, and typing one character removes its group.
            if (inputContentState.getText().length() == 0) {
                composer.startReplaceGroup(-458972750);
                Modifier hintModifier = DpHosts.padding(boxScope.align(Modifier.Companion, centerStart), horizontalPadding, 0.0f, 0.0f, 0.0f);
                MaterialText.text(StringResources_androidKt.stringResource(R.string.textfield_hint, composer, 0), hintModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyleValue.withColor(((TypographyStyles) composer.consume(ThemeLocals.typography)).bodyLarge, hintColor, 0L, null, null, null, 0L, 0L, null, 16777214), composer, 0, 0, 131068);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-458688108);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The replay lambda repeats the call with the same arguments and the caller's mask, so
            // slots InputContent marked static stay uncompared.
            scope.updateScope(new RecomposeInputField(inputValue, inputContentState, onTextChanged, onImeActionDone, horizontalPadding, modifier, changed));
        }
    }
}
