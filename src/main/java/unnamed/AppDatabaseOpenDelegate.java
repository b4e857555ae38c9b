/*
 * Describes a Room database schema at version 7 with four tables: chat sessions, their messages,
 * system prompts, and per-model prompt usage. createAllTables() builds the tables and indexes and
 * stamps the identity hash into room_master_table. onValidateSchema() rebuilds the same layout as
 * TableInfo objects and compares each one with what the connection reports. onOpen() turns on
 * foreign keys for each connection and then hands it to the database held in the field, and
 * onPreMigrate() clears FTS sync triggers before migration. The SQL strings and the expected
 * TableInfo values describe one schema, so they must be edited together.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.prisarex.lmplayground.data.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.collections.CollectionsKt;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Database whose initInvalidationTracker() onOpen() calls for each newly opened connection.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        // The first hash passed here is the same string that createAllTables() writes into
        // room_master_table, so both have to change together or the stored and expected values
        // disagree.
        super(7, "4c54771fe7df1c09bb13703a8d80232b", "26f136a6698c1992f6d5207661f9bc4b");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Every column is NOT NULL and id is a TEXT primary key, so callers must supply each
        // session id, because SQLite does not generate TEXT keys.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_sessions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `modelFilename` TEXT NOT NULL, `modelName` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `contextSize` INTEGER NOT NULL, `temperature` REAL NOT NULL, `topP` REAL NOT NULL, `repetitionPenalty` REAL NOT NULL, `topK` INTEGER NOT NULL, `minP` REAL NOT NULL, `seed` INTEGER NOT NULL, `thinkingBudget` INTEGER NOT NULL, `systemPrompt` TEXT NOT NULL, `metadata` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a session deletes its messages through ON DELETE CASCADE. SQLite enforces this
        // only while foreign_keys is on, which onOpen() sets for each connection.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `thinkingDurationSeconds` INTEGER NOT NULL, `thinkingTokens` INTEGER NOT NULL, `responseTokens` INTEGER NOT NULL, `responseDurationSeconds` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `imagePath` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `chat_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Without this index, reading one session's messages or cascading a session delete would
        // scan every row of chat_messages.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_chat_messages_sessionId` ON `chat_messages` (`sessionId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `system_prompts` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key allows at most one row per prompt and model pair. For example, prompt
        // p1 used with two model files gives two rows, and deleting p1 removes both through the
        // cascade.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `prompt_usage` (`promptId` TEXT NOT NULL, `modelFilename` TEXT NOT NULL, `lastUsedAt` INTEGER NOT NULL, PRIMARY KEY(`promptId`, `modelFilename`), FOREIGN KEY(`promptId`) REFERENCES `system_prompts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key index starts with promptId, so it cannot serve lookups by modelFilename
        // alone, and this separate index covers them.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_prompt_usage_modelFilename` ON `prompt_usage` (`modelFilename`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed at 42, so INSERT OR REPLACE overwrites the single stored hash
        // instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c54771fe7df1c09bb13703a8d80232b')");
    }

    /**
     * Drops the four data tables, and SQLite drops their indexes with them. room_master_table
     * stays in place, and createAllTables() replaces its row on the next run.
     */
    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_sessions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `system_prompts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `prompt_usage`");
    }

    /**
     * No rows are seeded after the tables are first created.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // SQLite leaves foreign key enforcement off by default and does not store the setting in
        // the database file, so it cannot be set once at creation time.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        this.database.initInvalidationTracker(connection);
    }

    /**
     * No work is needed after migrations finish.
     */
    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Removes any FTS sync triggers before migration steps run, so those steps work on tables
        // without them.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    // Compares the expected layout of every table with the one read from the database.
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Tables are checked in a fixed order. The first mismatch returns at once with false and
        // both layouts in the message, so later tables go unchecked. Every expected column, key
        // and index here has to match the SQL in createAllTables().
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The Column arguments are name, SQLite type, notNull, primary key position and default
        // value. Position 1 marks id as the first and only key column, and 0 marks a column
        // outside the key.
        linkedHashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        linkedHashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        linkedHashMap.put("modelFilename", new TableInfo.Column("modelFilename", "TEXT", true, 0, null, 1));
        linkedHashMap.put("modelName", new TableInfo.Column("modelName", "TEXT", true, 0, null, 1));
        linkedHashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("contextSize", new TableInfo.Column("contextSize", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, 1));
        linkedHashMap.put("topP", new TableInfo.Column("topP", "REAL", true, 0, null, 1));
        linkedHashMap.put("repetitionPenalty", new TableInfo.Column("repetitionPenalty", "REAL", true, 0, null, 1));
        linkedHashMap.put("topK", new TableInfo.Column("topK", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("minP", new TableInfo.Column("minP", "REAL", true, 0, null, 1));
        linkedHashMap.put("seed", new TableInfo.Column("seed", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("thinkingBudget", new TableInfo.Column("thinkingBudget", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("systemPrompt", new TableInfo.Column("systemPrompt", "TEXT", true, 0, null, 1));
        linkedHashMap.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, 1));
        // chat_sessions declares no foreign keys and no indexes, so both expected sets are empty.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        TableInfo tableInfo = new TableInfo("chat_sessions", linkedHashMap, linkedHashSet, linkedHashSet2);
        // Reads the table's current columns, foreign keys and indexes from this connection for
        // comparison.
        TableInfo read = TableInfo.read(connection, "chat_sessions");
        if (!tableInfo.equals(read)) {
            return new RoomOpenDelegate.ValidationResult(false, "chat_sessions(com.prisarex.lmplayground.data.ChatSessionEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // The AUTOINCREMENT key is declared INTEGER, so its expected type is INTEGER, not TEXT as
        // for the other id columns.
        linkedHashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap2.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        linkedHashMap2.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        linkedHashMap2.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        linkedHashMap2.put("thinkingDurationSeconds", new TableInfo.Column("thinkingDurationSeconds", "INTEGER", true, 0, null, 1));
        linkedHashMap2.put("thinkingTokens", new TableInfo.Column("thinkingTokens", "INTEGER", true, 0, null, 1));
        linkedHashMap2.put("responseTokens", new TableInfo.Column("responseTokens", "INTEGER", true, 0, null, 1));
        linkedHashMap2.put("responseDurationSeconds", new TableInfo.Column("responseDurationSeconds", "REAL", true, 0, null, 1));
        linkedHashMap2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        // imagePath is the only column passed false, matching the only column in createAllTables()
        // declared without NOT NULL.
        linkedHashMap2.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
        LinkedHashSet linkedHashSet3 = new LinkedHashSet();
        // The delete rule comes before the update rule here, the reverse of their order in the SQL
        // text of createAllTables().
        linkedHashSet3.add(new TableInfo.ForeignKey("chat_sessions", "CASCADE", "NO ACTION", CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("id")));
        LinkedHashSet linkedHashSet4 = new LinkedHashSet();
        // false means the index is not unique, so many messages may share a sessionId, and ASC is
        // the default order of the indexed column.
        linkedHashSet4.add(new TableInfo.Index("index_chat_messages_sessionId", false, CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo2 = new TableInfo("chat_messages", linkedHashMap2, linkedHashSet3, linkedHashSet4);
        TableInfo read2 = TableInfo.read(connection, "chat_messages");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenDelegate.ValidationResult(false, "chat_messages(com.prisarex.lmplayground.data.ChatMessageEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        // system_prompts has a TEXT key and no foreign keys or indexes of its own, while
        // prompt_usage refers to it through promptId.
        linkedHashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        linkedHashMap3.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        linkedHashMap3.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        linkedHashMap3.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet linkedHashSet5 = new LinkedHashSet();
        LinkedHashSet linkedHashSet6 = new LinkedHashSet();
        TableInfo tableInfo3 = new TableInfo("system_prompts", linkedHashMap3, linkedHashSet5, linkedHashSet6);
        TableInfo read3 = TableInfo.read(connection, "system_prompts");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenDelegate.ValidationResult(false, "system_prompts(com.prisarex.lmplayground.data.SystemPromptEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        LinkedHashMap linkedHashMap4 = new LinkedHashMap();
        linkedHashMap4.put("promptId", new TableInfo.Column("promptId", "TEXT", true, 1, null, 1));
        // Positions 1 and 2 follow the order in PRIMARY KEY(`promptId`, `modelFilename`), so
        // reversing the key order in the SQL would make the comparison fail.
        linkedHashMap4.put("modelFilename", new TableInfo.Column("modelFilename", "TEXT", true, 2, null, 1));
        linkedHashMap4.put("lastUsedAt", new TableInfo.Column("lastUsedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet linkedHashSet7 = new LinkedHashSet();
        // Matches the cascade from system_prompts to prompt_usage, with the same
        // delete-then-update argument order as the chat_messages key.
        linkedHashSet7.add(new TableInfo.ForeignKey("system_prompts", "CASCADE", "NO ACTION", CollectionsKt.listOf("promptId"), CollectionsKt.listOf("id")));
        LinkedHashSet linkedHashSet8 = new LinkedHashSet();
        // Non-unique index on modelFilename, matching the one created in createAllTables().
        linkedHashSet8.add(new TableInfo.Index("index_prompt_usage_modelFilename", false, CollectionsKt.listOf("modelFilename"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo4 = new TableInfo("prompt_usage", linkedHashMap4, linkedHashSet7, linkedHashSet8);
        TableInfo read4 = TableInfo.read(connection, "prompt_usage");
        // Reached only when the first three tables matched. ValidationResult(true, null) is the sole success
        // result.
        return !tableInfo4.equals(read4) ? new RoomOpenDelegate.ValidationResult(false, "prompt_usage(com.prisarex.lmplayground.data.PromptUsage).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4) : new RoomOpenDelegate.ValidationResult(true, null);
    }
}
