/*
 * Wraps the rect as system window insets and lets the view compute them. Writes the remaining
 * insets back into the same rect; changed receives the local insets filled in by
 * View.computeSystemWindowInsets.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsHelper {
   public static void computeSystemWindowInsets(View view, Rect rect, Rect changed) {
      Insets systemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(), changed).getSystemWindowInsets();
      rect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
   }
}
