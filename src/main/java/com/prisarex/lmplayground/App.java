package com.prisarex.lmplayground;

import android.app.Application;

/**
 * The application object named in the manifest; the app's process-wide parts hang off it.
 */
public final class App extends Application {
}
