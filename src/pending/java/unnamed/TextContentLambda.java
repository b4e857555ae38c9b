package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 shows the text inside a Surface as AnimatedVisibility content. Any other kind shows it as
 * button text.
 */
public final class TextContentLambda implements FrameSuspendFunction {
  public final int kind;
  public final String text;

  public TextContentLambda(int i, String str) {
    this.kind = i;
    this.text = str;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    switch (this.kind) {
      case 0:
        AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) obj;
        Composer it = (Composer) obj2;
        Intrinsics.checkNotNullParameter(AnimatedVisibility, "$this$AnimatedVisibility");
        Surface.render(null, null, 0L, 0L, 0.0f, 0.0f, null, Dimension.composableLambda(277592227, new ContentLambda(1, this.text), it), it, 12582912, 127);
        return Unit.INSTANCE;
      default:
        ButtonScope Button = (ButtonScope) obj;
        Composer it2 = (Composer) obj2;
        int intValue2 = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // Bit 0 forces execution. Otherwise flags whose bits masked by 17 equal exactly 16 may
        // skip: 16 or 18 may skip, while 0 or 17 run.
        if (it2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
          ButtonKt.text(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it2, 0, 0, 262142);
        } else {
          it2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
  }
}
