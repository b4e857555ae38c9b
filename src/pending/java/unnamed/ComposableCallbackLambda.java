package unnamed;

/**
 * Captures every TextButton argument so the composable can be invoked again later with the same
 * inputs.
 */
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

  public ComposableCallbackLambda(ButtonColors buttonColors, CoroutineScope coroutineScope, Action action, FrameFunction frameFunction, Modifier2 modifier22, BorderStroke borderStroke, float f, boolean z, PaddingValues paddingValues, long widths, long heights, float f2, SuspendFunction2 suspendFunction2, SuspendFunction2 suspendFunction22, TextStyle textStyle, int i) {
    this.colors = buttonColors;
    this.elevation = coroutineScope;
    this.onClick = action;
    this.interactionSource = frameFunction;
    this.shape = modifier22;
    this.border = borderStroke;
    this.alpha = f;
    this.enabled = z;
    this.contentPadding = paddingValues;
    this.width = widths;
    this.height = heights;
    this.strokeWidth = f2;
    this.leadingContent = suspendFunction2;
    this.trailingContent = suspendFunction22;
    this.textStyle = textStyle;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The second argument is ignored. The flags passed on always come from the constant 71, never
    // from the caller.
    Composer it = (Composer) obj;
    // 71 has its low bit set (64 + 4 + 2 + 1), and the skip checks elsewhere in these files treat
    // that bit as forcing execution.
    int l = ComposerKt.updateChangedFlags(71);
    TextButtonKt.TextButton(this.colors, this.elevation, this.onClick, this.interactionSource, this.shape, this.border, this.alpha, this.enabled, this.contentPadding, this.width, this.height, this.strokeWidth, this.leadingContent, this.trailingContent, this.textStyle, it, l);
    return Unit.INSTANCE;
  }
}
