package unnamed;

import android.net.Uri;

import com.prisarex.lmplayground.R;

import java.util.Arrays;

/**
 * Holds the composables for the chat input row, the text field inside it, and the property
 * reference and key for whether the keyboard is shown.
 */
public abstract class MessageInputKt {

    public static final ze1[] $$delegatedProperties;
    public static final lv2 KeyboardShownKey;

    static {
        gz1 keyboardShownReference = new gz1(MessageInputKt.class, "keyboardShownProperty",
                "getKeyboardShownProperty(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Z");
        uk2.a.getClass();
        // The only entry is the reference for keyboardShownProperty, whose getter reads a Boolean
        // from a SemanticsPropertyReceiver.
        $$delegatedProperties = new ze1[]{keyboardShownReference};
        KeyboardShownKey = new lv2("KeyboardShownKey");
    }

    public static final void ChatInput(boolean enabled, boolean focusField, xw1 modifier, e31 placeholderContent, f31 placeholderMargin, op3 inputState, final iv0 inputValue, boolean showAddAttachments, boolean showStopGenerating, oz0 onRemoveAttachment, boolean micRecording, boolean micAnimating, Uri takePictureUri, oz0 onTakePictureLauncherAction,
                               oz0 micLauncher, oz0 onAttachmentsPickerLauncherAction, oz0 onDocumentsPickerLauncherAction,
                               pz0 onMessageSent, oz0 onStopGenerateResponse, oz0 onRecordingStatusChange,
                               j20 composer, int changed) {

        wc1.n("onMessageSent", onMessageSent);

        composer.Y(616568985);

        // Each parameter gets a 3-bit slot: the higher bit (4, 32, 256, …) means changed and the
        // lower (2, 16, 128, …) means same. focusField's slot is fixed at 16, so it is never
        // compared.
        int dirty = (composer.g(enabled) ? 4 : 2) | changed | 16 | (composer.f(modifier) ? 256 : 128) | (composer.f(placeholderContent) ? 2048 : 1024) | (composer.f(placeholderMargin) ? 16384 : 8192) | (composer.d(inputState.ordinal()) ? 131072 : 65536) | (composer.g(showAddAttachments) ? 8388608 : 4194304) | (composer.g(showStopGenerating) ? 67108864 : 33554432) | (composer.h(onRemoveAttachment) ? 536870912 : 268435456);

        int dirty1 = (composer.g(micRecording) ? 4 : 2) | (composer.g(micAnimating) ? 32 : 16) | (composer.h(takePictureUri) ? 256 : 128) | (composer.h(onTakePictureLauncherAction) ? 2048 : 1024) | (composer.h(micLauncher) ? 16384 : 8192) | (composer.h(onAttachmentsPickerLauncherAction) ? 131072 : 65536) | (composer.h(onDocumentsPickerLauncherAction) ? 1048576 : 524288) | (composer.h(onMessageSent) ? 8388608 : 4194304) | (composer.h(onStopGenerateResponse) ? 67108864 : 33554432) | (composer.h(onRecordingStatusChange) ? 536870912 : 268435456);
        // 306783379 keeps bit 0 plus the "same" bit of all ten slots. The body is skipped only
        // when that gives exactly 306783378 in both words, meaning nothing changed and bit 0 is
        // clear.
        if (composer.O(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 306783379) != 306783378)) {
            composer.T();
            // The caller's focusField is kept only when bit 0 of changed is set and y() is false.
            // Every other path replaces it with enabled.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
            } else {
                // focusField falls back to enabled
                focusField = enabled;
            }
            composer.q();
            Object[] noInputs = new Object[0];
            Object rememberedInit = composer.L();
            xi emptyValue = d20.a;
            if (rememberedInit == emptyValue) {
                rememberedInit = new bs1(24);
                composer.h0(rememberedInit);
            }
            oz0 init = (oz0) rememberedInit;
            // The input list is empty, so the saved value has no keys that could reset it.
            Object[] inputs = Arrays.copyOf(noInputs, 0);
            l10 saveAction = new l10(24, (byte) 0);
            ni1 restoreAction = new ni1(28);
            pz1 savedState = (pz1) bc1.D(inputs, new te0(11, saveAction, restoreAction), init, composer, 3456);
            Object rememberedFlag = composer.L();
            if (rememberedFlag == emptyValue) {
                rememberedFlag = bc1.B(Boolean.FALSE);
                composer.h0(rememberedFlag);
            }
            final pz1 flagState = (pz1) rememberedFlag;
            Object rememberedOffset = composer.L();
            if (rememberedOffset == emptyValue) {
                rememberedOffset = bc1.B(0.0f);
                composer.h0(rememberedOffset);
            }
            final pz1 offsetState = (pz1) rememberedOffset;
            Object rememberedDelta = composer.L();
            if (rememberedDelta == emptyValue) {
                rememberedDelta = new qc(offsetState, 18);
                composer.h0(rememberedDelta);
            }
            pz0 onDelta = (pz0) rememberedDelta;
            jj0 defaultOrientation = kj0.a;
            // The scrollable below is built once and holds updatedOnDelta rather than onDelta
            // itself.
            final pz1 updatedOnDelta = bc1.F(onDelta, composer);
            Object rememberedScrollable = composer.L();
            if (rememberedScrollable == emptyValue) {
                qc deltaHandler = new qc(updatedOnDelta, 5);
                rememberedScrollable = new ub0(deltaHandler);
                composer.h0(rememberedScrollable);
            }
            final nj0 scrollableState = (nj0) rememberedScrollable;
            // A null placeholderContent selects the plain modifier uw1.a. The placeholder path
            // also takes the fixed container color my.f.
            boolean hasPlaceholder = placeholderContent != null;
            xw1 surfaceModifier;
            if (hasPlaceholder) {
                js0 fillModifier = wz2.a;
                wc1.k(placeholderContent);
                surfaceModifier = vc1.w(fillModifier, placeholderContent, placeholderMargin, null);
            } else {
                surfaceModifier = uw1.a;
            }
            long containerColor;
            if (hasPlaceholder) {
                composer.W(-182605788);
                composer.p(false);
                containerColor = my.f;
            } else {
                composer.W(-182604416);
                containerColor = ((sy) composer.j(uy.a)).p;
                composer.p(false);
            }
            // Elevation is 2 only when there is no placeholder and input is disabled; otherwise it
            // is 0.
            float elevation = !hasPlaceholder && !enabled ? (float) 2 : 0;
            d83.a(surfaceModifier, null, containerColor, ((sy) composer.j(uy.a)).f, elevation, 0.0f, null, ff1.T(1950291188, new gp3(modifier, scrollableState, onDocumentsPickerLauncherAction, offsetState, focusField, takePictureUri, inputState, inputValue, showAddAttachments, showStopGenerating, onRemoveAttachment, micRecording, micAnimating, onTakePictureLauncherAction, micLauncher, savedState, onRecordingStatusChange, onMessageSent, onStopGenerateResponse, enabled, onAttachmentsPickerLauncherAction, flagState), composer), composer, 12582912, 98);
        } else {
            composer.R();
        }
        zi2 scope = composer.r();
        if (scope != null) {
            // Captures focusField after the fallback above, so the next call receives enabled in
            // place of the original argument.
            scope.d = new kp3(enabled, focusField, modifier, placeholderContent, placeholderMargin, inputState, inputValue, showAddAttachments, showStopGenerating, onRemoveAttachment, micRecording, micAnimating, takePictureUri, onTakePictureLauncherAction, micLauncher, onAttachmentsPickerLauncherAction, onDocumentsPickerLauncherAction, onMessageSent, onStopGenerateResponse, onRecordingStatusChange, changed);
        }
    }


    public static final void InputContent(op3 inputState, iv0 inputValue, boolean enabled, boolean focusField, oz0 onSend, boolean showStopGenerating, boolean showAddAttachments,
                                          oz0 onRecordingStatusChange, oz0 takePictureLauncher, int maxLines, pz0 onMessageSent, me3 inputContentState, boolean hideSheetContent, pz0 onVoiceInput, boolean isRecording, oz0 toggleSelection,
                                          oz0 onCloseSelection, boolean shouldUseSystemIme, j20 composer, int changed) {
        io buttonAlignment = nl0.k;
        io boxAlignment = nl0.g;
        composer.Y(1204277953);

        // 805306368 sets both bits of the maxLines slot, so maxLines is never compared.
        int dirty = changed | (composer.d(inputState.ordinal()) ? 4 : 2) | (composer.f(inputValue) ? 32 : 16) | (composer.g(enabled) ? 256 : 128) | (composer.g(focusField) ? 2048 : 1024) | (composer.h(onSend) ? 16384 : 8192) | (composer.g(showStopGenerating) ? 131072 : 65536) | (composer.g(showAddAttachments) ? 1048576 : 524288) | (composer.h(onRecordingStatusChange) ? 8388608 : 4194304) | (composer.h(takePictureLauncher) ? 67108864 : 33554432) | 805306368;

        int dirty1 = (composer.h(onMessageSent) ? 4 : 2) | (composer.f(inputContentState) ? 32 : 16) | (composer.g(hideSheetContent) ? 256 : 128) | (composer.h(onVoiceInput) ? 2048 : 1024) | (composer.g(isRecording) ? 16384 : 8192) | (composer.h(toggleSelection) ? 131072 : 65536) | (composer.h(onCloseSelection) ? 1048576 : 524288) | (composer.g(shouldUseSystemIme) ? 8388608 : 4194304);
        // dirty1 holds eight slots, so its mask 4793491 stops at bit 22. Each word is checked
        // against its own "all same" pattern.
        if (composer.O(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 4793491) != 4793490)) {
            String textFieldDescription = b81.E(R.string.textfield_desc, composer);
            // Thirty units of extra start padding are used only when input is disabled and no stop
            // button shows.
            float horizontalPadding = !enabled && !showStopGenerating ? (float) 32 : 4;
            // shouldUseSystemIme picks the smaller values, 2 and 40, over 8 and 48.
            xw1 rowModifier = wz2.e(vh2.C(wz2.a, 0.0f, shouldUseSystemIme ? 2 : 8, 1), shouldUseSystemIme ? 40 : 48, 320);
            uo2 rowMeasurePolicy = to2.a(ej.b, nl0.q, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.T);
            ib2 localMap = composer.l();
            xw1 rowMaterialized = tn3.Q(composer, rowModifier);
            b20.b.getClass();
            y20 nodeFactory = a20.b;
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            xd setMeasurePolicy = a20.g;
            qb1.M(composer, setMeasurePolicy, rowMeasurePolicy);
            xd setLocalMap = a20.f;
            qb1.M(composer, setLocalMap, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            xd setCompositeKeyHash = a20.j;
            qb1.F(composer, boxedKeyHash, setCompositeKeyHash);
            y2 applyKeyHash = a20.k;
            qb1.K(composer, applyKeyHash);
            xd setModifier = a20.d;
            qb1.M(composer, setModifier, rowMaterialized);
            op3 generating = op3.GENERATING;
            xi emptyValue = d20.a;
            uw1 baseModifier = uw1.a;
            // The menu button and its popup exist only while showStopGenerating is true.
            // menuExpanded is remembered here, so it resets when this branch leaves the
            // composition.
            if (showStopGenerating) {
                composer.W(-1276214788);
                boolean isGenerating = inputState == generating;
                Object rememberedExpanded = composer.L();
                if (rememberedExpanded == emptyValue) {
                    rememberedExpanded = bc1.B(Boolean.FALSE);
                    composer.h0(rememberedExpanded);
                }
                pz1 menuExpanded = (pz1) rememberedExpanded;
                le0 density = (le0) composer.j(z20.h);
                ms1 boxMeasurePolicy = fq.d(boxAlignment, false);
                int boxKeyHash = Long.hashCode(composer.T);
                ib2 boxLocalMap = composer.l();
                xw1 boxMaterialized = tn3.Q(composer, baseModifier);
                composer.a0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                qb1.M(composer, setMeasurePolicy, boxMeasurePolicy);
                qb1.M(composer, setLocalMap, boxLocalMap);
                a33.s(boxKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
                qb1.M(composer, setModifier, boxMaterialized);
                xw1 startPadding = vh2.E(baseModifier, 4, 0.0f, 0.0f, 0.0f, 14);
                boolean notGenerating = !isGenerating;
                // Tests the slot of onRecordingStatusChange (mask 0x1c00000, changed bit 8388608)
                // and of showAddAttachments (0x380000, 1048576). The click handler is rebuilt only
                // when one of them changed.
                int callbacksChanged = ((dirty & 0x1c00000) == 8388608 ? 1 : 0) | ((dirty & 0x380000) == 1048576 ? 1 : 0);
                Object rememberedClick = composer.L();
                if (callbacksChanged != 0 || rememberedClick == emptyValue) {
                    rememberedClick = new bw1(3, onRecordingStatusChange, menuExpanded, showAddAttachments);
                    composer.h0(rememberedClick);
                }
                // The button is disabled while the state is GENERATING.
                pv.j((oz0) rememberedClick, startPadding, notGenerating, null, null, ff1.T(-1848328258, new qw1(1, isGenerating), composer), composer, 1572912, 56);
                if ((Boolean) menuExpanded.getValue()) {
                    composer.W(1913207025);
                    // The 16-unit offset is turned to pixels for the current density. The position
                    // provider is rebuilt whenever that pixel value changes.
                    int offsetPx = density.Q(16);
                    boolean offsetChanged = composer.d(offsetPx);
                    Object rememberedPosition = composer.L();
                    if (offsetChanged || rememberedPosition == emptyValue) {
                        rememberedPosition = new mp3(offsetPx);
                        composer.h0(rememberedPosition);
                    }
                    mp3 positionProvider = (mp3) rememberedPosition;
                    Object rememberedDismiss = composer.L();
                    if (rememberedDismiss == emptyValue) {
                        rememberedDismiss = new ex2(menuExpanded, 4);
                        composer.h0(rememberedDismiss);
                    }
                    qb.a(positionProvider, (oz0) rememberedDismiss, new he2(14, true), ff1.T(660865091, new fp3(takePictureLauncher, onRecordingStatusChange, menuExpanded, 1), composer), composer, 3504, 0);
                    composer.p(false);
                } else {
                    composer.W(1916240902);
                    composer.p(false);
                }
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(-1272177627);
                composer.p(false);
            }
            if (enabled) {
                composer.W(-1272116898);
                boolean isGeneratingNow = inputState == generating;
                boolean sendEnabled = !isGeneratingNow;
                // With the stop button present, the send button is shifted by -12; otherwise it
                // gets a start padding of 4. dirty >> 12 & 0xe moves onSend's slot from bits 13–15
                // down to bits 1–3.
                pv.j(onSend, showStopGenerating ? hb0.U(baseModifier, -12, 0) : vh2.E(baseModifier, 4, 0.0f, 0.0f, 0.0f, 14), sendEnabled, null, null,
                        ff1.T(-1402262547, new hp3(focusField, isGeneratingNow), composer), composer, dirty >> 12 & 0xe | 0x180000, 56);
                composer.p(false);
            } else {
                composer.W(-1271187611);
                composer.p(false);
            }
            if (!(1.0f > 0.0)) {
                fa1.a("invalid weight; must be greater than zero");
            }
            lh1 weightModifier = new lh1(1.0f, true);
            ms1 fieldMeasurePolicy = fq.d(boxAlignment, false);
            int fieldKeyHash = Long.hashCode(composer.T);
            ib2 fieldLocalMap = composer.l();
            xw1 fieldMaterialized = tn3.Q(composer, weightModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            qb1.M(composer, setMeasurePolicy, fieldMeasurePolicy);
            qb1.M(composer, setLocalMap, fieldLocalMap);
            a33.s(fieldKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
            qb1.M(composer, setModifier, fieldMaterialized);
            nl0 boxScope = nl0.y;
            // (dirty1 & 0x380) == 256 is the changed bit of hideSheetContent, so the semantics
            // block follows both it and the description text.
            boolean semanticsChanged = composer.f(textFieldDescription) | (dirty1 & 0x380) == 256;
            Object rememberedSemantics = composer.L();
            if (semanticsChanged || rememberedSemantics == emptyValue) {
                rememberedSemantics = new nv(textFieldDescription, hideSheetContent);
                composer.h0(rememberedSemantics);
            }
            xw1 fieldModifier = av2.a(baseModifier, false, (pz0) rememberedSemantics);
            // Moves slots into InputField's layout. With dirty << 3, inputValue goes from bits 4–6
            // to 7–9. With dirty1 << 6, inputContentState goes to 10–12 and onVoiceInput to 16–18.
            // With dirty1 << 12, onMessageSent goes to 13–15.
            int shiftedDirty1 = dirty1 << 6;
            InputField(inputValue, inputContentState, onMessageSent, onVoiceInput, horizontalPadding, fieldModifier, composer,
                    0x36 | dirty << 3 & 0x380 | shiftedDirty1 & 0x1c00 | dirty1 << 12 & 0xe000 | shiftedDirty1 & 0x70000 | 0x180000);
            composer.p(true);
            lp border;
            // The 0.3-alpha border is drawn only when not recording.
            if (!isRecording) {
                composer.W(-1270665819);
                border = tn3.c(1, my.b(0.3f, ((sy) composer.j(uy.a)).q));
                composer.p(false);
            } else {
                composer.W(-1270505239);
                composer.p(false);
                border = null;
            }
            long disabledContainerColor = my.b(0.3f, ((sy) composer.j(uy.a)).q);
            u82 defaultContentPadding = ur.a;
            tr buttonColors = ur.a(0L, my.f, disabledContainerColor, composer, 3);
            ms1 buttonMeasurePolicy = fq.d(boxAlignment, false);
            int buttonKeyHash = Long.hashCode(composer.T);
            ib2 buttonLocalMap = composer.l();
            xw1 buttonMaterialized = tn3.Q(composer, baseModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            qb1.M(composer, setMeasurePolicy, buttonMeasurePolicy);
            qb1.M(composer, setLocalMap, buttonLocalMap);
            a33.s(buttonKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
            qb1.M(composer, setModifier, buttonMaterialized);
            int ordinal = inputState.ordinal();
            // Ordinals 0 and 1 show the toggleSelection button, enabled only when recording and
            // IDLE. Ordinal 2 shows a disabled onCloseSelection button. Any other ordinal throws
            // f00.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    composer.W(-95463957);
                    composer.p(false);
                    throw new f00();
                }
                composer.W(1336368776);
                xw1 buttonModifier = vh2.E(boxScope.b(baseModifier, buttonAlignment), 0.0f, 0.0f, 8, 0.0f, 11);
                float zeroPadding = 0;
                vc1.a(onCloseSelection, buttonModifier, false, null, buttonColors, null, border, new u82(zeroPadding, zeroPadding, zeroPadding, zeroPadding), wc1.o, composer,
                        dirty1 >> 18 & 0xe | 0x30c00000, 300);
                composer.p(false);
            } else {
                composer.W(1335666130);
                xw1 buttonModifier = vh2.E(boxScope.b(baseModifier, buttonAlignment), 0.0f, 0.0f, 8, 0.0f, 11);
                boolean sendActive = isRecording && inputState == op3.IDLE;
                float zeroPadding = 0;
                vc1.a(toggleSelection, buttonModifier, sendActive, null, buttonColors, null, border, new u82(zeroPadding, zeroPadding, zeroPadding, zeroPadding), wc1.n, composer,
                        dirty1 >> 15 & 0xe | 0x30c00000, 296);
                composer.p(false);
            }
            maxLines = 1;
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        zi2 scope = composer.r();
        if (scope != null) {
            scope.d = new ip3(inputState, inputValue, enabled, focusField, onSend, showStopGenerating, showAddAttachments, onRecordingStatusChange, takePictureLauncher, maxLines, onMessageSent, inputContentState, hideSheetContent, onVoiceInput, isRecording, toggleSelection, onCloseSelection, shouldUseSystemIme, changed);
        }
    }


    public static final void InputField(final iv0 inputValue, final me3 inputContentState, final pz0 onTextChanged, final pz0 onImeActionDone, final float horizontalPadding, final xw1 modifier, j20 composer, final int changed) {
        nl0 boxScope = nl0.y;
        composer.Y(907966958);
        int dirty;
        // A slot is measured here only when the caller left its bits at zero. Slots already filled
        // by InputContent are taken as given.
        if ((changed & 6) == 0) {
            dirty = (composer.f(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.g(true) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.f(inputValue) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.f(inputContentState) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.h(onTextChanged) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.h(onImeActionDone) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.d(1) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.c(horizontalPadding) ? 8388608 : 4194304;
        }
        if ((changed & 100663296) == 0) {
            dirty |= composer.f(modifier) ? 67108864 : 33554432;
        }
        // 38347923 covers bit 0 and nine slots, up to bit 25.
        if (composer.O(dirty & 1, (38347923 & dirty) != 38347922)) {
            Object rememberedFocus = composer.L();
            xi emptyValue = d20.a;
            if (rememberedFocus == emptyValue) {
                rememberedFocus = bc1.B(Boolean.FALSE);
                composer.h0(rememberedFocus);
            }
            pz1 focusedState = (pz1) rememberedFocus;
            xw1 paddedModifier = vh2.E(modifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14);
            io centerStart = nl0.j;
            xw1 focusModifier = jw3.t(boxScope.b(paddedModifier, centerStart).i(wz2.a), inputValue);
            wc1.n("<this>", focusModifier);
            xw1 semanticsModifier = tn3.y(focusModifier, new h10(17));
            // The focus-change handler is rebuilt only when onImeActionDone's slot reports a
            // change.
            int imeActionChanged = (0x70000 & dirty) == 131072 ? 1 : 0;
            Object rememberedFocusChange = composer.L();
            if (imeActionChanged != 0 || rememberedFocusChange == emptyValue) {
                rememberedFocusChange = new nx(onImeActionDone, focusedState);
                composer.h0(rememberedFocusChange);
            }
            xw1 fieldModifier = tn3.S(semanticsModifier, (pz0) rememberedFocusChange);
            of1 keyboardOptions = new of1(1, 115);
            d53 colorSchemeLocal = uy.a;
            z23 cursorBrush = new z23(((sy) composer.j(colorSchemeLocal)).s);
            xf3 textStyle = xf3.a((xf3) composer.j(cf3.a), ((my) composer.j(q50.a)).a, 0L, null, null, null, 0L, 0L, null, 16777214);
            // The value-change handler is rebuilt only when onTextChanged's slot reports a change.
            int textChangedChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object rememberedValueChange = composer.L();
            if (textChangedChanged != 0 || rememberedValueChange == emptyValue) {
                rememberedValueChange = new ek0(onTextChanged, 4);
                composer.h0(rememberedValueChange);
            }
            bn.a(inputContentState, (pz0) rememberedValueChange, fieldModifier, textStyle, keyboardOptions, null, 4, 0, null, null, cursorBrush, null, composer,
                    dirty >> 9 & 0xe | 0x30000000 | dirty << 6 & 0x1c00);
            long hintColor = ((sy) composer.j(colorSchemeLocal)).s;
            // The hint shows only when the field text is empty. It uses the same horizontalPadding
            // so that it lines up with typed text.
            if (inputContentState.a.f.length() == 0) {
                composer.W(-458972750);
                xw1 hintModifier = vh2.E(boxScope.b(uw1.a, centerStart), horizontalPadding, 0.0f, 0.0f, 0.0f, 14);
                cf3.b(b81.E(R.string.textfield_hint, composer), hintModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        xf3.a(((eo3) composer.j(ho3.a)).j, hintColor, 0L, null, null, null, 0L, 0L, null, 16777214), composer, 0, 0, 131068);
                composer.p(false);
            } else {
                composer.W(-458688108);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        zi2 scope = composer.r();
        if (scope != null) {
            scope.d = new z71(inputValue, inputContentState, onTextChanged, onImeActionDone, horizontalPadding, modifier, changed);
        }
    }
}
