package com.prisarex.lmplayground.data;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;
import java.util.HashMap;
import unnamed.AppDatabaseOpenDelegate;
import unnamed.ChatDao;
import unnamed.PromptDao;

/**
 * AppDatabase as Room's compiler would generate it: opened through AppDatabaseOpenDelegate,
 * which creates and checks the schema and turns foreign keys on for every connection.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile ChatDao chatDao;
    private volatile PromptDao promptDao;

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "chat_sessions", "chat_messages", "system_prompts", "prompt_usage");
    }

    @Override
    public void clearAllTables() {
        performClear(true, "chat_sessions", "chat_messages", "system_prompts", "prompt_usage");
    }

    /** Called by the open delegate once a connection is open. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public ChatDao chatDao() {
        if (chatDao == null) {
            synchronized (this) {
                if (chatDao == null) {
                    chatDao = new ChatDao(this);
                }
            }
        }
        return chatDao;
    }

    @Override
    public PromptDao promptDao() {
        if (promptDao == null) {
            synchronized (this) {
                if (promptDao == null) {
                    promptDao = new PromptDao(this);
                }
            }
        }
        return promptDao;
    }
}
