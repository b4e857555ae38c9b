/*
 * Starts the launcher activity under Robolectric, runs the main looper until idle, and checks that
 * the composed texts include the empty conversation screen's three strings.
 */
package com.prisarex.lmplayground;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The reset must happen before setup() below, because the activity's composition depends on the
   * dispatcher running.
   */
  @Rule public final ComposeUiDispatcherReset dispatcherReset = new ComposeUiDispatcherReset();

  @Test
  public void opensStartScreenOfTheGraph() {
    try (ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup()) {
      // Runs posted work, including the first composition, so the semantics tree has text to read.
      shadowOf(Looper.getMainLooper()).idle();
      List<String> texts = Screen.texts(controller.get());
      // The conversation screen, empty: no model yet, the way to pick one and the input row.
      assertTrue("texts: " + texts, texts.containsAll(java.util.List.of("No model loaded", "Select a model",
          "Type a message")));
    }
  }
}
