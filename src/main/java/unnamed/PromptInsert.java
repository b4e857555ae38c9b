/*
 * Records a prompt use for a stored chat with one INSERT ... SELECT that matches the chat's
 * systemPrompt to a saved prompt's text.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

/**
 * Chat DAO write run on a connection (kind 0): records that the system prompt of a stored chat
 * was used with the chat's model at usedAt, when the prompt is one of the saved prompts.
 */
public final class PromptInsert implements FrameFunction {
    public final long usedAt;
    public final String sessionId;
    public final int kind;

    public PromptInsert(long usedAt, String sessionId, int kind) {
        this.usedAt = usedAt;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        // The join yields no row when the session id is unknown or the chat's prompt text matches
        // no saved prompt, so nothing is written; two saved prompts with the same text give two
        // rows.
        SQLiteStatement statement = ((SQLiteConnection) o).prepare(
                "INSERT OR REPLACE INTO prompt_usage (promptId, modelFilename, lastUsedAt) SELECT p.id, s.modelFilename, ? FROM chat_sessions s JOIN system_prompts p ON p.text = s.systemPrompt WHERE s.id = ?");
        try {
            statement.bindLong(1, usedAt);
            statement.bindText(2, sessionId);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
