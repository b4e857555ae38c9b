/*
 * Given an open SQLite connection, sets the model file and name on the chat_sessions row whose id
 * is sessionId. It returns Unit, so it can serve as a one-argument function.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

/**
 * Chat DAO write run on a connection (kind 0): records the model file and name a stored chat
 * session was last held with.
 */
public final class ConversationModelQuery implements FrameFunction {
    public final String modelFilename;
    public final String modelName;
    public final String sessionId;
    public final int kind;

    public ConversationModelQuery(String modelFilename, String modelName, String sessionId, int kind) {
        this.modelFilename = modelFilename;
        this.modelName = modelName;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        SQLiteConnection connection = (SQLiteConnection) o;
        SQLiteStatement statement = connection.prepare("UPDATE chat_sessions SET modelFilename = ?, modelName = ? WHERE id = ?");
        // Placeholders are bound 1-based in statement order. If no row has this id, the update
        // changes nothing and raises no error. The finally closes the statement even when a bind
        // or step throws.
        try {
            statement.bindText(1, modelFilename);
            statement.bindText(2, modelName);
            statement.bindText(3, sessionId);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
