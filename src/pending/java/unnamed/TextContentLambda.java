/*
 * Composable content lambda for a string, with kind picking the slot. Kind 0 is AnimatedVisibility
 * content that draws a default Surface holding a ContentLambda for the text. Other kinds are
 * Button content that draws the text itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextContentLambda implements FrameSuspendFunction {
  public final int kind;
  public final String text;

  public TextContentLambda(int kind, String text) {
    this.kind = kind;
    this.text = text;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    switch (this.kind) {
      case 0:
        // This branch reads no changed flags, so it never skips.
        AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
        Surface.render(null, null, 0L, 0L, 0.0f, 0.0f, null, Dimension.composableLambda(277592227, new ContentLambda(1, this.text), composer), composer, 12582912, 127);
        return Unit.INSTANCE;
      default:
        ButtonScope buttonScope = (ButtonScope) obj;
        Composer buttonComposer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Draws when shouldExecute agrees, given bit 0 of changed and whether changed masked with
        // 17 differs from 16. Otherwise the group is skipped.
        if (buttonComposer.shouldExecute(changed & 1, (changed & 17) != 16)) {
          ButtonKt.text(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, buttonComposer, 0, 0, 262142);
        } else {
          buttonComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
  }
}
