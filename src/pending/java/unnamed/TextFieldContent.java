/*
 * Renders one composition pass of a text field whose inputs are all fixed at construction; only
 * the composer and the changed bits differ between calls. invoke decides from the changed bits
 * whether to run. When it runs, it builds a modifier with a default minimum size and a cursor fill
 * from the text style's color. It then wraps the shared inputs in a composable decoration lambda
 * and passes that lambda, with the same inputs, to TextFields.field. When it does not run, the
 * composer moves to the end of the group without emitting anything new.
 */
package unnamed;

import com.prisarex.lmplayground.R;

/**
 * Composable body for a text field. value, the flags, the visual transformation and the interaction
 * source go both to the field and to its decoration.
 */
public final class TextFieldContent implements Function2 {
    public final Modifier2 modifier;
    public final TextStyleSpec textStyle;
    public final String value;
    public final ValueCallback onValueChange;
    public final boolean enabled;
    public final FieldStyle fieldStyle;
    public final FieldOptions keyboardOptions;
    public final FieldActions keyboardActions;
    public final boolean singleLine;
    /**
     * Passed to the field unchanged, with no check here that it is at least minLines.
     */
    public final int maxLines;
    public final int minLines;
    public final FieldTransform visualTransformation;
    /**
     * The same instance goes to both the field and the decoration, so both see the same
     * interactions.
     */
    public final InteractionHandle interactionSource;
    /**
     * Reaches the field only through the decoration lambda, never directly.
     */
    public final Function2 content;
    /**
     * Like content, this is given only to the decoration.
     */
    public final FieldShape action;

    public TextFieldContent(Modifier2 modifier, TextStyleSpec textStyle, String value, ValueCallback onValueChange,
            boolean enabled, FieldStyle fieldStyle, FieldOptions keyboardOptions, FieldActions keyboardActions, boolean singleLine,
            int maxLines, int minLines, FieldTransform visualTransformation, InteractionHandle interactionSource,
            Function2 content, FieldShape action) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.fieldStyle = fieldStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 and the two low bits together drive the run-or-skip decision below.
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the two low bits of changed are 2 and the composer allows skipping.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // An empty group is opened and closed on every pass, so the group sequence is the same
            // each time.
            composer.startGroup(-903106918);
            composer.endGroup(false);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier2 baseModifier = modifier.then(emptyModifier);
            ResourceStrings.get(R.string.default_error_message, composer);
            float baseSize = FieldMetrics.baseSize;
            // The minimum size follows the caller's modifier in the chain, so the caller's own
            // constraints come first.
            Modifier2 sizedModifier = SizeModifiers.defaultMinSize(baseModifier, FieldSizes.minWidth,
                    FieldSizes.minHeight);
            TextStyleSpec textStyle = this.textStyle;
            long color = textStyle.color;
            // The cursor fill takes the text style's color, so the cursor matches the text.
            ColorFill cursorFill = new ColorFill(color);
            // Copied into locals so the decoration lambda captures this pass's values.
            Function2 content = this.content;
            FieldShape action = this.action;
            String value = this.value;
            boolean enabled = this.enabled;
            boolean singleLine = this.singleLine;
            FieldTransform visualTransformation = this.visualTransformation;
            InteractionHandle interactionSource = this.interactionSource;
            // The decoration gets the same values as the field below, so both render from one set
            // of inputs.
            ContentLambda decoration = LambdaFactory.composableLambda(-1189274459, new ErrorFieldDecoration(
                    value, enabled, singleLine, visualTransformation, interactionSource, content, textStyle, action), composer);
            TextFields.field(value, onValueChange, sizedModifier, enabled, this.fieldStyle, keyboardOptions, keyboardActions, singleLine,
                    maxLines, this.minLines, visualTransformation, null, interactionSource, cursorFill, decoration, composer, 0);
        } else {
            // The body does not run, so nothing new is emitted and the group keeps its earlier
            // result.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
