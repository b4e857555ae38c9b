/*
 * Runs one of three prompt writes on a SQLite connection, chosen by kind, and prepares, binds,
 * steps and closes a single statement for each call.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.prisarex.lmplayground.data.PromptUsage;
import com.prisarex.lmplayground.data.SystemPromptEntity;
import kotlin.Unit;

/**
 * The prompt DAO's writes, run on a connection: kind 0 inserts a SystemPromptEntity, kind 1
 * stores its new text and updatedAt under its id, kind 2 records a PromptUsage (one row per
 * prompt and model, the latest use replacing the earlier one).
 */
public final class PromptDaoAction implements FrameFunction {
    public final PromptDao dao;
    public final Object record;
    /**
     * kind picks the statement, and record must be of the type that the chosen branch casts to, or
     * a ClassCastException is thrown.
     */
    public final int kind;

    public PromptDaoAction(PromptDao dao, Object record, int kind) {
        this.dao = dao;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        SQLiteConnection connection = (SQLiteConnection) o;
        SQLiteStatement statement;
        // Each branch only prepares and binds its statement, and the stepping and closing after
        // the switch are shared by all branches.
        switch (kind) {
            case 0: {
                SystemPromptEntity prompt = (SystemPromptEntity) record;
                statement = connection.prepare("INSERT INTO system_prompts (id, text, createdAt, updatedAt) VALUES (?, ?, ?, ?)");
                statement.bindText(1, prompt.getId());
                statement.bindText(2, prompt.getText());
                statement.bindLong(3, prompt.getCreatedAt());
                statement.bindLong(4, prompt.getUpdatedAt());
                break;
            }
            case 1: {
                SystemPromptEntity prompt = (SystemPromptEntity) record;
                // An id that matches no row updates nothing and raises no error, and createdAt is
                // left as it was.
                statement = connection.prepare("UPDATE system_prompts SET text = ?, updatedAt = ? WHERE id = ?");
                statement.bindText(1, prompt.getText());
                statement.bindLong(2, prompt.getUpdatedAt());
                statement.bindText(3, prompt.getId());
                break;
            }
            // Any kind other than 0 or 1, not only 2, takes this usage branch.
            default: {
                PromptUsage usage = (PromptUsage) record;
                // On a unique-key conflict, SQLite deletes the old row before it inserts, so a
                // later use replaces the earlier row's lastUsedAt.
                statement = connection.prepare("INSERT OR REPLACE INTO prompt_usage (promptId, modelFilename, lastUsedAt) VALUES (?, ?, ?)");
                statement.bindText(1, usage.getPromptId());
                statement.bindText(2, usage.getModelFilename());
                statement.bindLong(3, usage.getLastUsedAt());
                break;
            }
        }
        // The finally block closes the statement even when step throws, for example on a
        // constraint violation.
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
