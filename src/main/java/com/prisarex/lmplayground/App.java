package com.prisarex.lmplayground;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.room.Room;
import androidx.work.Configuration;

import com.prisarex.llamacpp.InferenceClient;
import com.prisarex.lmplayground.data.AppDatabase;
import com.prisarex.lmplayground.inference.LlamaService;

/**
 * The application object named in the manifest; the app's process-wide parts hang off it.
 */
public final class App extends Application implements Configuration.Provider {
    /** The app's one database, handed to the repositories and view models that use it. */
    public AppDatabase database;
    // Bound as the app starts, so the service is connected before a model is loaded.
    public InferenceClient inferenceClient;
    /** Whether an activity of the app is started (the chime plays only when none is; replies vibrate only while one is). */
    public boolean isInForeground;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        database = Room.databaseBuilder(this, AppDatabase.class, AppDatabase.NAME).build();
        inferenceClient = new InferenceClient(this, new Intent(this, LlamaService.class));
        inferenceClient.bind();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) { setStarted(1); }
            @Override public void onActivityStopped(Activity activity) { setStarted(-1); }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private void setStarted(int change) {
        startedActivities += change;
        isInForeground = startedActivities > 0;
    }

    /** WorkManager starts on first use with this (there is no manifest merger to add its initializer). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
