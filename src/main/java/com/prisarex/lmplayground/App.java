package com.prisarex.lmplayground;

import android.app.Application;
import android.content.Intent;

import com.prisarex.llamacpp.InferenceClient;
import com.prisarex.lmplayground.inference.LlamaService;

/**
 * The application object named in the manifest; the app's process-wide parts hang off it.
 */
public final class App extends Application {
    // Bound as the app starts, so the service is connected before a model is loaded.
    public InferenceClient inferenceClient;

    @Override
    public void onCreate() {
        super.onCreate();
        inferenceClient = new InferenceClient(this, new Intent(this, LlamaService.class));
        inferenceClient.bind();
    }
}
