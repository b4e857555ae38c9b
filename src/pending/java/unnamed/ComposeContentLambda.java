/*
 * Composable content that reads the current typography's content style and provides it, with the
 * captured color, to inner content built from the padding and frame function.
 */
package unnamed;

public final class ComposeContentLambda implements Function2 {
    public final long color;
    public final PaddingValues contentPadding;
    public final FrameSuspendFunction frameFunction;

    public ComposeContentLambda(long color, PaddingValues contentPadding, FrameSuspendFunction frameFunction) {
        this.color = color;
        this.contentPadding = contentPadding;
        this.frameFunction = frameFunction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            TextStyleSpec style = ((ThemeTypography) composer.j(TypographyLocals.CURRENT)).contentStyle;
            // The inner content lambda is remembered under a fixed key, so one instance is reused
            // across recompositions.
            ContentLambda content = Dimension.rememberLambda(417635459, new StyledContentLambda(1, this.contentPadding, this.frameFunction), composer);
            // The flag value 384 is passed as a constant, not derived from changed.
            ContentProviders.provideContent(this.color, style, content, composer, 384);
        } else {
            composer.R();
        }
        return Unit.a;
    }
}
