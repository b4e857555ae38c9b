package com.prisarex.lmplayground.data;

import androidx.room.RoomDatabase;
import unnamed.ChatDao;
import unnamed.PromptDao;

/**
 * The app's Room database (schema version 7: chat_sessions, chat_messages, system_prompts,
 * prompt_usage). Room.databaseBuilder finds its implementation, AppDatabase_Impl, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    /** File name of the database in the app's database folder. */
    public static final String NAME = "app_database";

    public abstract ChatDao chatDao();

    public abstract PromptDao promptDao();
}
