/*
 * Runs one small SQL action per instance against a SQLiteConnection passed to invoke. The actions
 * are deleting a chat session or a system prompt, listing a session's messages, loading one
 * session, listing prompts in an order that depends on a model, and fetching a single prompt by id
 * or by text. The operation code fixed at construction picks the statement, and argument is bound
 * to its single placeholder. Each branch prepares its statement, reads rows into entity objects
 * through column indexes looked up by name, and closes the statement in a finally block, so an
 * error while binding, stepping or mapping still releases it. Deletes return Unit, list queries
 * return an ArrayList, and single-row queries return an entity or null.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.prisarex.lmplayground.data.ChatMessageEntity;
import com.prisarex.lmplayground.data.ChatSessionEntity;
import com.prisarex.lmplayground.data.SystemPromptEntity;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The operation code picks the action; argument is bound as the only SQL parameter. (The
 * operations that hand it to kv2 or LlamaCpp wait in src/pending.)
 */
public final class DatabaseOperation implements FrameFunction {
    /**
     * Chooses the branch in invoke: 2, 3, 4, 12, 13 and 14 have their own cases, and every other
     * value, including 0 or a negative number, falls to the default lookup of a system prompt by
     * its text.
     */
    public final int operation;
    /**
     * Bound as parameter 1 of whichever statement runs; depending on the operation it is a session
     * id, a prompt id, a model filename or a prompt text.
     */
    public final String argument;

    /**
     * Nothing is validated here; an unexpected code only shows up as the default query being run.
     */
    public DatabaseOperation(int operation, String argument) {
        this.operation = operation;
        this.argument = argument;
    }

    /**
     * Receives the connection as a plain Object and casts it in each branch, so anything other
     * than a SQLiteConnection fails with ClassCastException, and a null connection is rejected by
     * checkNotNullParameter.
     */
    @Override
    public final Object invoke(Object o) {
        int operation = this.operation;
        Unit unit = Unit.INSTANCE;
        String argument = this.argument;
        switch (operation) {
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // step() runs the delete once; the statement is closed in finally even when binding
                // or stepping throws.
                String query = "DELETE FROM chat_sessions WHERE id = ?";
                SQLiteStatement statement = connection.prepare(query);
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            // Lists every message of one session, oldest first by timestamp; an unknown session id
            // yields an empty list rather than null.
            case 3: {
                SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String sql = "SELECT * FROM chat_messages WHERE sessionId = ? ORDER BY timestamp ASC";
                SQLiteStatement selectStatement = connection.prepare(sql);
                try {
                    selectStatement.bindText(1, argument);
                    // Column indexes are resolved once before stepping, so each row is read by
                    // index; getColumnIndexOrThrow throws if a column is absent from the result,
                    // which stops the query before any row is built.
                    int idx = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "id");
                    int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "sessionId");
                    int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "author");
                    int idx4 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "content");
                    int idx5 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "thinkingDurationSeconds");
                    int idx6 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "thinkingTokens");
                    int idx7 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "responseTokens");
                    int idx8 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "responseDurationSeconds");
                    int idx9 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "timestamp");
                    int idx10 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "imagePath");
                    ArrayList<ChatMessageEntity> messages = new ArrayList();
                    // Each step() moves to the next row until it returns false. Integer columns
                    // are read as long and narrowed with (int), so a stored 3000000000 would come
                    // back as -1294967296; thinkingDurationSeconds is narrowed to int this way,
                    // while responseDurationSeconds is read as double and narrowed to float. Only
                    // imagePath is tested with isNull, giving a Java null for a NULL cell.
                    while (selectStatement.step()) {
                        messages.add(new ChatMessageEntity(
                                selectStatement.getLong(idx),
                                selectStatement.getText(idx2),
                                selectStatement.getText(idx3),
                                selectStatement.getText(idx4),
                                (int) selectStatement.getLong(idx5),
                                (int) selectStatement.getLong(idx6),
                                (int) selectStatement.getLong(idx7),
                                (float) selectStatement.getDouble(idx8),
                                selectStatement.getLong(idx9),
                                selectStatement.isNull(idx10) ? null : selectStatement.getText(idx10)
                        ));
                    }
                    return messages;
                } finally {
                    selectStatement.close();
                }
            }
            // Loads one chat session by id and returns null when no row matches; only the first
            // row is read.
            case 4: {
                SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String sql = "SELECT * FROM chat_sessions WHERE id = ?";
                SQLiteStatement selectStatement = connection.prepare(sql);
                try {
                    selectStatement.bindText(1, argument);
                    int idx = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "id");
                    int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "title");
                    int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "modelFilename");
                    int idx4 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "modelName");
                    int idx5 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "createdAt");
                    int idx6 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "updatedAt");
                    int idx7 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "pinned");
                    int idx8 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "contextSize");
                    int idx9 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "temperature");
                    int idx10 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "topP");
                    int idx11 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "repetitionPenalty");
                    int idx12 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "topK");
                    int idx13 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "minP");
                    int idx14 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "seed");
                    int idx15 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "thinkingBudget");
                    int idx16 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "systemPrompt");
                    int idx17 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "metadata");
                    // pinned is stored as an integer and becomes true for any nonzero value, so 1
                    // or 2 give true and 0 gives false. contextSize, topK, seed and thinkingBudget
                    // are narrowed from long to int, and temperature, topP, repetitionPenalty and
                    // minP from double to float.
                    if (selectStatement.step()) {
                        return new ChatSessionEntity(
                                selectStatement.getText(idx),
                                selectStatement.getText(idx2),
                                selectStatement.getText(idx3),
                                selectStatement.getText(idx4),
                                selectStatement.getLong(idx5),
                                selectStatement.getLong(idx6),
                                ((int) selectStatement.getLong(idx7)) != 0,
                                (int) selectStatement.getLong(idx8),
                                (float) selectStatement.getDouble(idx9),
                                (float) selectStatement.getDouble(idx10),
                                (float) selectStatement.getDouble(idx11),
                                (int) selectStatement.getLong(idx12),
                                (float) selectStatement.getDouble(idx13),
                                (int) selectStatement.getLong(idx14),
                                (int) selectStatement.getLong(idx15),
                                selectStatement.getText(idx16),
                                selectStatement.getText(idx17)
                        );
                    }
                    return null;
                } finally {
                    selectStatement.close();
                }
            }
            // Lists all system prompts ordered for the model filename in argument. The LEFT JOIN
            // keeps prompts with no usage row for that model, and COALESCE turns their missing
            // lastUsedAt into 0, so they sort after used ones. Ties, including all unused prompts,
            // fall back to the newest createdAt first. For example, prompt A last used at 500,
            // unused B created at 900 and unused C created at 800 come back as A, B, C.
            case 12: {
                SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String sql = "\n        SELECT p.* FROM system_prompts p\n        LEFT JOIN prompt_usage u\n          ON p.id = u.promptId AND u.modelFilename = ?\n        ORDER BY COALESCE(u.lastUsedAt, 0) DESC, p.createdAt DESC\n        ";
                SQLiteStatement selectStatement = connection.prepare(sql);
                try {
                    selectStatement.bindText(1, argument);
                    int idx = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "id");
                    int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "text");
                    int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "createdAt");
                    int idx4 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "updatedAt");
                    ArrayList<SystemPromptEntity> prompts = new ArrayList();
                    while (selectStatement.step()) {
                        prompts.add(new SystemPromptEntity(
                                selectStatement.getText(idx),
                                selectStatement.getText(idx2),
                                selectStatement.getLong(idx3),
                                selectStatement.getLong(idx4)
                        ));
                    }
                    return prompts;
                } finally {
                    selectStatement.close();
                }
            }
            // Deletes one system prompt by id using the same prepare, bind, step and close pattern
            // as the session delete; a missing id deletes nothing and still returns Unit.
            case 13: {
                SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String sql = "DELETE FROM system_prompts WHERE id = ?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            // Fetches a single system prompt by id, or null when none matches.
            case 14: {
                SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String sql = "SELECT * FROM system_prompts WHERE id = ?";
                SQLiteStatement selectStatement = connection.prepare(sql);
                try {
                    selectStatement.bindText(1, argument);
                    int idx = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "id");
                    int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "text");
                    int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "createdAt");
                    int idx4 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "updatedAt");
                    if (selectStatement.step()) {
                        return new SystemPromptEntity(
                                selectStatement.getText(idx),
                                selectStatement.getText(idx2),
                                selectStatement.getLong(idx3),
                                selectStatement.getLong(idx4)
                        );
                    }
                    return null;
                } finally {
                    selectStatement.close();
                }
            }
            // Reached for every code without its own case. Looks up a prompt by exact text; LIMIT
            // 1 returns only one row when several prompts share the text, and with no ORDER BY the
            // database decides which one.
            default: {
                SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String sql = "SELECT * FROM system_prompts WHERE text = ? LIMIT 1";
                SQLiteStatement selectStatement = connection.prepare(sql);
                try {
                    selectStatement.bindText(1, argument);
                    int idx = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "id");
                    int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "text");
                    int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "createdAt");
                    int idx4 = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "updatedAt");
                    if (selectStatement.step()) {
                        return new SystemPromptEntity(
                                selectStatement.getText(idx),
                                selectStatement.getText(idx2),
                                selectStatement.getLong(idx3),
                                selectStatement.getLong(idx4)
                        );
                    }
                    return null;
                } finally {
                    selectStatement.close();
                }
            }
        }
    }

}
