/*
 * Captures every argument of a TextButton call and replays it later as a two-argument composable
 * lambda. invoke takes the Composer from its first argument, ignores the second, and calls
 * TextButtonKt.TextButton with the stored fields plus a changed mask.
 */
package unnamed;

public final class ComposableCallbackLambda implements SuspendFunction2 {
  public final ButtonColors colors;
  public final CoroutineScope elevation;
  public final Action onClick;
  public final FrameFunction interactionSource;
  public final Modifier2 shape;
  public final BorderStroke border;
  public final float alpha;
  public final boolean enabled;
  public final PaddingValues contentPadding;
  public final long width;
  public final long height;
  public final float strokeWidth;
  public final SuspendFunction2 leadingContent;
  public final SuspendFunction2 trailingContent;
  public final TextStyle textStyle;

  public ComposableCallbackLambda(ButtonColors colors, CoroutineScope elevation, Action onClick, FrameFunction interactionSource, Modifier2 shape, BorderStroke border, float alpha, boolean enabled, PaddingValues contentPadding, long width, long height, float strokeWidth, SuspendFunction2 leadingContent, SuspendFunction2 trailingContent, TextStyle textStyle, int defaults) {
    this.colors = colors;
    this.elevation = elevation;
    this.onClick = onClick;
    this.interactionSource = interactionSource;
    this.shape = shape;
    this.border = border;
    this.alpha = alpha;
    this.enabled = enabled;
    this.contentPadding = contentPadding;
    this.width = width;
    this.height = height;
    this.strokeWidth = strokeWidth;
    this.leadingContent = leadingContent;
    this.trailingContent = trailingContent;
    this.textStyle = textStyle;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // The changed mask comes from a fixed constant run through updateChangedFlags, so it does not
    // depend on the lambda's second argument.
    int changed = ComposerKt.updateChangedFlags(71);
    // Fields are passed in constructor order. Several neighbours share a type (width and height,
    // alpha and strokeWidth, leadingContent and trailingContent), so swapping them would still
    // compile but send values to the wrong parameters.
    TextButtonKt.TextButton(this.colors, this.elevation, this.onClick, this.interactionSource, this.shape, this.border, this.alpha, this.enabled, this.contentPadding, this.width, this.height, this.strokeWidth, this.leadingContent, this.trailingContent, this.textStyle, composer, changed);
    return Unit.INSTANCE;
  }
}
