package com.prisarex.lmplayground;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launches the launcher activity under Robolectric, prints what the screen shows and writes a
 * screenshot. Not matched by Surefire's default includes; run through {@link Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
  @Test
  public void start() throws Exception {
    try (ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup()) {
      shadowOf(Looper.getMainLooper()).idle();
      File png = new File(System.getProperty("lmplayground.screenshot", "target/screenshot.png"));
      Screen.screenshot(controller.get(), png);
      System.out.println("Screen shows: " + Screen.texts(controller.get()));
      System.out.println("Screenshot: " + png.getAbsolutePath());
    }
  }
}
