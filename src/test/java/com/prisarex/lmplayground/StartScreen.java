/*
 * Builds and sets up the activity, drains the main looper, optionally navigates to the destination
 * named in a system property, then writes a screenshot and prints the screen's texts, the
 * inference client's current state and the screenshot path.
 */
package com.prisarex.lmplayground;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.navigation.Navigation;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launches the launcher activity under Robolectric, prints what the screen shows and writes a
 * screenshot. With -Dstart.screen=ID (a destination id of the graph, e.g. nav_models) it then
 * goes to that screen, as a tap would. Not matched by Surefire's default includes; run through
 * {@link Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
  @Test
  public void start() throws Exception {
    try (ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = controller.get();
      shadowOf(Looper.getMainLooper()).idle();
      // The empty default means no navigation, so the launcher screen is captured as it is.
      String screen = System.getProperty("start.screen", "");
      if (!screen.isEmpty()) {
        // The name is resolved as an id resource of the app's package at run time; getIdentifier
        // returns 0 when no such id exists.
        int id = activity.getResources().getIdentifier(screen, "id", activity.getPackageName());
        Navigation.findNavController(activity, R.id.nav_host).navigate(id);
        // Drains the looper again so the new screen is composed before the screenshot.
        shadowOf(Looper.getMainLooper()).idle();
      }
      // A relative default is resolved against the JVM's working directory.
      File png = new File(System.getProperty("lmplayground.screenshot", "target/screenshot.png"));
      Screen.screenshot(activity, png);
      System.out.println("Screen shows: " + Screen.texts(activity));
      System.out.println(
          "Inference service: " + ((App) activity.getApplication()).inferenceClient.getState().getValue());
      System.out.println("Screenshot: " + png.getAbsolutePath());
    }
  }
}
