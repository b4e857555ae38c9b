/*
 * Walks the window's views depth first and, for each Compose host it meets, that host's semantics
 * tree, gathering every text value in visit order; separately renders the decor view into a PNG
 * file and returns the bitmap.
 */
package com.prisarex.lmplayground;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: read the composed text from the semantics tree; draw the window into a PNG. */
public final class Screen {
  private Screen() {}

  public static List<String> texts(Activity activity) {
    List<String> out = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    // A Compose host view is also a ViewGroup, so both checks can apply to one view, and its child
    // views are walked after its semantics.
    if (view instanceof ViewRootForTest) {
      // The unmerged tree keeps each text node separate instead of folded into its clickable
      // parent.
      collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
    }
  }

  private static void collect(SemanticsNode node, List<String> out) {
    // getOrNull yields null for nodes without a Text property; a node's Text is a list, and each
    // entry is added as its own string.
    List<AnnotatedString> text =
        SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (text != null) for (AnnotatedString s : text) out.add(s.getText());
    for (SemanticsNode child : node.getChildren()) collect(child, out);
  }

  /** Draws the decor view with plain View.draw(Canvas) into a bitmap and writes a PNG. */
  public static Bitmap screenshot(Activity activity, File png) throws IOException {
    View decor = activity.getWindow().getDecorView();
    Bitmap bitmap =
        Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return bitmap;
  }
}
