package com.prisarex.lmplayground;

import android.app.Application;

import androidx.work.Configuration;

/**
 * The application object named in the manifest; the app's process-wide parts hang off it.
 */
public final class App extends Application implements Configuration.Provider {
    /** WorkManager starts on first use with this (there is no manifest merger to add its initializer). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
