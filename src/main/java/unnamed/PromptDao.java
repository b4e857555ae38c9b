/*
 * Holds the Room database that the prompt reads and writes run against, while the statements
 * themselves live in separate action classes that take this DAO.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * Data access for system_prompts and prompt_usage. Its queries are the lambdas run on database
 * through DatabaseUtil.performSuspending: PromptDaoAction (insert, edit, record use),
 * ValueConverter(21) (all prompts, newest first) and DatabaseOperation 12 (ranked for a model),
 * 13 (delete), 14 (by id) and 15 (by text).
 */
public final class PromptDao {
    public final RoomDatabase database;

    public PromptDao(RoomDatabase database) {
        this.database = database;
    }
}
