package com.prisarex.lmplayground;

import android.app.Application;
import android.content.Intent;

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

    @Override
    public void onCreate() {
        super.onCreate();
        database = Room.databaseBuilder(this, AppDatabase.class, AppDatabase.NAME).build();
        inferenceClient = new InferenceClient(this, new Intent(this, LlamaService.class));
        inferenceClient.bind();
    }

    /** WorkManager starts on first use with this (there is no manifest merger to add its initializer). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
