package unnamed;

import com.prisarex.lmplayground.R;

/**
 * Composable body for a text field. errorText, the flags, the padding and the icon go both to the
 * field and to its decoration.
 */
public final class ErrorBannerContent implements Function2 {
    public final Modifier2 modifier;
    public final TextStyleSpec textStyle;
    public final String errorText;
    public final ValueCallback onClick;
    public final boolean enabled;
    public final FieldStyle shape;
    public final FieldOptions colors;
    public final FieldActions elevation;
    public final boolean isLoading;
    public final int maxLines;
    public final int minLines;
    public final FieldTransform contentPadding;
    public final InteractionHandle leadingIcon;
    public final Function2 content;
    public final FieldShape action;

    public ErrorBannerContent(Modifier2 modifier, TextStyleSpec textStyle, String errorText, ValueCallback onClick,
            boolean enabled, FieldStyle shape, FieldOptions colors, FieldActions elevation, boolean isLoading,
            int maxLines, int minLines, FieldTransform contentPadding, InteractionHandle leadingIcon,
            Function2 content, FieldShape action) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.errorText = errorText;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.isLoading = isLoading;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.contentPadding = contentPadding;
        this.leadingIcon = leadingIcon;
        this.content = content;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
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
            Function2 content = this.content;
            FieldShape action = this.action;
            String errorText = this.errorText;
            boolean enabled = this.enabled;
            boolean isLoading = this.isLoading;
            FieldTransform contentPadding = this.contentPadding;
            InteractionHandle leadingIcon = this.leadingIcon;
            // The decoration gets the same values as the field below, so both render from one set
            // of inputs.
            ContentLambda decoration = LambdaFactory.composableLambda(-1189274459, new ErrorFieldDecoration(
                    errorText, enabled, isLoading, contentPadding, leadingIcon, content, textStyle, action), composer);
            TextFields.field(errorText, onClick, sizedModifier, enabled, this.shape, colors, elevation, isLoading,
                    maxLines, this.minLines, contentPadding, null, leadingIcon, cursorFill, decoration, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
