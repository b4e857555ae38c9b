/*
 * Holds everything a navigation drawer needs (items, title, select, dismiss and close callbacks,
 * two color lambdas) and renders it as a composable content lambda whose kind picks the sheet
 * style. Kind 0 draws a full-height rounded Surface in the theme's container color and nests a
 * DrawerLambda that carries the same state. Any other kind passes the state straight to
 * ModalDrawerKt.ModalDrawerSheet. Both branches skip their body when the composer allows skipping
 * and the changed flags show no change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerSheetLambda implements FrameSuspendFunction {
  public final int kind;
  public final List items;
  public final String title;
  public final FrameFunction onSelect;
  public final FrameFunction onDismissRequest;
  public final SuspendFunction2 containerColor;
  public final SuspendFunction2 contentColor;
  public final Action onClose;

  public DrawerSheetLambda(List items, String title, FrameFunction onSelect, FrameFunction onDismissRequest, SuspendFunction2 containerColor, SuspendFunction2 contentColor, Action onClose, int kind) {
    this.kind = kind;
    this.items = items;
    this.title = title;
    this.onSelect = onSelect;
    this.onDismissRequest = onDismissRequest;
    this.containerColor = containerColor;
    this.contentColor = contentColor;
    this.onClose = onClose;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    // kind is fixed at construction: 0 selects the permanent sheet and every other value selects
    // the modal one.
    switch (this.kind) {
      case 0:
        DrawerScope drawerScope = (DrawerScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(drawerScope, "$this$PermanentDrawerSheet");
        // Renders unless the changed bits masked with 17 equal exactly 16 and the composer reports
        // it may skip. For example, changed 16 with skipping on goes to skipToGroupEnd, while
        // changed 17 always renders.
        if (((changed & 17) != 16 || !composer.getSkipping())) {
          // The colors are read from the composition local at render time, so the container
          // follows the current theme. The nested DrawerLambda gets a fixed key so the composer
          // can match it across recompositions.
          Surface.render(PaddingKt.padding(SizeKt.fillMaxHeight(Modifier.EMPTY, 1.0f), 12, 4, 0.0f, 0.0f, 12), ShapesKt.rounded(24), ((Colors) composer.consume(ColorKt.localColors)).containerColor, 0L, 2, 0.0f, null, Dimension.composableLambda(-670440936, new DrawerLambda(this.items, this.title, this.onSelect, this.onDismissRequest, this.containerColor, this.contentColor, this.onClose), composer), composer, 12607494, 104);
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        DrawerScope drawerScope2 = (DrawerScope) obj;
        Composer composer2 = (Composer) obj2;
        int changed2 = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(drawerScope2, "$this$ModalDrawerSheet");
        if (((changed2 & 17) != 16 || !composer2.getSkipping())) {
          ModalDrawerKt.ModalDrawerSheet(this.items, this.title, this.onSelect, this.onDismissRequest, this.containerColor, this.contentColor, this.onClose, false, composer2, 0, 128);
        } else {
          composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
  }
}
