package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 wraps the drawer content in a full-height Surface with rounded corners for a permanent
 * sheet. Any other kind passes the same captured arguments to ModalDrawerSheet.
 */
public final class DrawerSheetLambda implements FrameSuspendFunction {
  public final int kind;
  public final List items;
  public final String title;
  public final FrameFunction onSelect;
  public final FrameFunction onDismissRequest;
  public final SuspendFunction2 containerColor;
  public final SuspendFunction2 contentColor;
  public final Action onClose;

  public DrawerSheetLambda(List list, String str, FrameFunction frameFunction, FrameFunction frameFunction2, SuspendFunction2 suspendFunction2, SuspendFunction2 suspendFunction22, Action action, int i) {
    this.kind = i;
    this.items = list;
    this.title = str;
    this.onSelect = frameFunction;
    this.onDismissRequest = frameFunction2;
    this.containerColor = suspendFunction2;
    this.contentColor = suspendFunction22;
    this.onClose = action;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    switch (this.kind) {
      case 0:
        DrawerScope PermanentDrawerSheet = (DrawerScope) obj;
        Composer it = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(PermanentDrawerSheet, "$this$PermanentDrawerSheet");
        // Uses the same skip rule as the other lambdas. When skipped, the previous output stays
        // and the captured list and callbacks are not read.
        if (((intValue & 17) != 16 || !it.getSkipping())) {
          // The Surface colour is read from localColors, not from the captured containerColor
          // lambda, which is only passed on to DrawerLambda.
          Surface.render(PaddingKt.padding(SizeKt.fillMaxHeight(Modifier.EMPTY, 1.0f), 12, 4, 0.0f, 0.0f, 12), ShapesKt.rounded(24), ((Colors) it.consume(ColorKt.localColors)).containerColor, 0L, 2, 0.0f, null, Dimension.composableLambda(-670440936, new DrawerLambda(this.items, this.title, this.onSelect, this.onDismissRequest, this.containerColor, this.contentColor, this.onClose), it), it, 12607494, 104);
        } else {
          it.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        DrawerScope ModalDrawerSheet = (DrawerScope) obj;
        Composer it2 = (Composer) obj2;
        int intValue2 = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(ModalDrawerSheet, "$this$ModalDrawerSheet");
        if (((intValue2 & 17) != 16 || !it2.getSkipping())) {
          ModalDrawerKt.ModalDrawerSheet(this.items, this.title, this.onSelect, this.onDismissRequest, this.containerColor, this.contentColor, this.onClose, false, it2, 0, 128);
        } else {
          it2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
  }
}
