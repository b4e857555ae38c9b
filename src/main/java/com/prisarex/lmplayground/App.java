package com.prisarex.lmplayground;

import android.app.Application;
import androidx.room.Room;
import com.prisarex.lmplayground.data.AppDatabase;

/**
 * The application object named in the manifest; the app's process-wide parts hang off it.
 */
public final class App extends Application {
    /** The app's one database, handed to the repositories and view models that use it. */
    public AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = Room.databaseBuilder(this, AppDatabase.class, AppDatabase.NAME).build();
    }
}
