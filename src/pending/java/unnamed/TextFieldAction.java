/*
 * Single-argument callback with two behaviors, chosen by which constructor ran. Kind 0 handles a
 * tap on a text field: it focuses the field or shows the keyboard, then either passes the tap to
 * the selection controller or moves the cursor to the tapped offset. Kind 1 sets a layer's scale,
 * alpha and transform origin from a toggle's checked state, or from animated values when disabled.
 * Four Object fields hold different types for each kind and are cast back inside invokeAction.
 */
package unnamed;

public final class TextFieldAction implements ResultCallback {
    /**
     * The first constructor sets this to 1 and the second to 0, and it is final, so the default
     * branch runs only for kind 1.
     */
    public final int kind;
    public final boolean enabled;
    public final Object state;
    public final Object focus;
    public final Object selectionState;
    public final Object textStyle;

    public TextFieldAction(boolean enabled, ToggleState toggleState, ObservedValue origin, TransitionValue scale, TransitionValue alpha) {
        this.kind = 1;
        this.enabled = enabled;
        this.state = toggleState;
        this.focus = origin;
        this.selectionState = scale;
        this.textStyle = alpha;
    }

    public TextFieldAction(TextFieldCore core, InputFieldState inputValue, boolean enabled, SelectionController controller, OffsetMap offsetMap) {
        this.kind = 0;
        this.state = core;
        this.focus = inputValue;
        this.enabled = enabled;
        this.selectionState = controller;
        this.textStyle = offsetMap;
    }

    @Override
    public final Object invokeAction(Object obj) {
        int i = this.kind;
        VoidResult unit = VoidResult.INSTANCE;
        switch (i) {
            case 0:
                TextFieldCore core = (TextFieldCore) this.state;
                InputFieldState inputValue = (InputFieldState) this.focus;
                SelectionController controller = (SelectionController) this.selectionState;
                OffsetMap offsetMap = (OffsetMap) this.textStyle;
                FrameTime frameTime = (FrameTime) obj;
                boolean tapEnabled = this.enabled;
                // Without focus the field requests it, and with focus an existing input session
                // shows the keyboard. Focus is checked again below, so if the request has not
                // taken effect yet the tap stops there.
                if (!core.hasFocus()) {
                    inputValue.requestFocus();
                } else {
                    InputSession session = core.inputSession;
                    if (session != null) {
                        ((InputSessionImpl) session).showKeyboard();
                    }
                }

                if (!core.hasFocus() || !tapEnabled) {
                    return unit;
                }

                // In selection mode the tap goes to the selection controller and the cursor is not
                // moved.
                if (core.handleKind() == HandleKind.Selection) {
                    controller.handleTap(frameTime);

                    return unit;
                }
                TextLayoutHolder layout = core.layoutHolder();

                if (layout != null) {
                    long position = frameTime.position;
                    EditProcessor processor = core.processor;
                    ValueCallback onValueChange = core.onValueChange;
                    // The tapped position becomes a layout offset and is mapped back through
                    // offsetMap to the raw value's offset. The value is then copied with a
                    // collapsed range (offset, offset), which places the cursor.
                    int offset = offsetMap.toOriginal(layout.offsetAt(position, true));
                    onValueChange.onChange(TextEditState.copy((TextEditState) processor.value, null, Ranges.of(offset, offset), 5));
                    // The cursor handle is shown only when the raw text is not empty, so a tap in
                    // an empty field places the cursor without changing the handle state.
                    if (core.delegate.content.raw.length() > 0) {
                        HandleKind cursor = HandleKind.Cursor;
                        core.handleState.setValue(cursor);
                    }
                }
                return unit;

            default:
                ToggleState toggleState = (ToggleState) this.state;
                ObservableFlag checked = toggleState.checked;
                ReadableState origin = (ObservedValue) this.focus;
                ReadableState scale = (ReadableState) this.selectionState;
                ReadableState alpha = (ReadableState) this.textStyle;
                LayerScope layer = (LayerScope) obj;
                boolean enabled = this.enabled;
                float scaleY = 0.8f;
                float alphaValue = 1.0f;
                // Scale X and Y both follow the same rule. When disabled they use the animated
                // scale. When enabled they are 1.0 if checked and 0.8 if not. For example, enabled
                // and unchecked gives scale 0.8.
                layer.setScaleX(!enabled ? ((Number) scale.getValue()).floatValue() : ((Boolean) checked.getValue()) ? 1.0f : 0.8f);

                if (!enabled) {
                    scaleY = ((Number) scale.getValue()).floatValue();
                } else if ((Boolean) checked.getValue()) {
                    scaleY = 1.0f;
                }

                layer.setScaleY(scaleY);
                // Alpha uses the animated alpha when disabled. When enabled it is 1 if checked and
                // 0 if not, so an enabled, unchecked toggle is fully transparent.
                if (!enabled) {
                    alphaValue = ((Number) alpha.getValue()).floatValue();
                } else if (!(Boolean) checked.getValue()) {
                    alphaValue = 0.0f;
                }
                layer.setAlpha(alphaValue);
                layer.setTransformOrigin(((OriginValue) origin.getValue()).packed);
                return unit;
        }
    }
}
