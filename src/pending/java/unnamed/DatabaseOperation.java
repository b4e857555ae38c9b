package unnamed;

import com.prisarex.llamacpp.ILlamaService;
import com.prisarex.llamacpp.LlamaCpp;

import java.util.ArrayList;

/**
 * The operation code picks the action; argument is bound as the only SQL parameter or handed to
 * kv2 or LlamaCpp.
 */
public final class DatabaseOperation implements FrameFunction {
    public final int operation;
    public final String argument;

    public DatabaseOperation(int operation, String argument) {
        this.operation = operation;
        this.argument = argument;
    }

    @Override
    public final Object d(Object o) {
        int operation = this.operation;
        uo3 unit = uo3.a;
        String argument = this.argument;
        switch (operation) {
            case 0: {
                mv2 config = (mv2) o;
                ze1[] properties = kv2.a;
                lv2 text = hv2.j;
                ze1 property = kv2.a[3];
                config.a(text, new po1(1));
                kv2.c(config, argument);
                return unit;
            }
            case 1: {
                mv2 config = (mv2) o;
                kv2.b(config, argument);
                return unit;
            }
            case 2: {
                yo2 connection = (yo2) o;
                wc1.n("_connection", connection);
                // R() steps the delete once; the statement is closed in finally even when binding
                // or stepping throws.
                String query = "DELETE FROM chat_sessions WHERE id = ?";
                ap2 statement = connection.a0(query);
                try {
                    statement.G(1, argument);
                    statement.R();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                yo2 connection = (yo2) o;
                wc1.n("_connection", connection);
                String sql = "SELECT * FROM chat_messages WHERE sessionId = ? ORDER BY timestamp ASC";
                ap2 selectStatement = connection.a0(sql);
                try {
                    selectStatement.G(1, argument);
                    // Columns are found by name before stepping, so the column order of SELECT *
                    // does not matter.
                    int idx = CoroutineIntrinsics.u(selectStatement, "id");
                    int idx2 = CoroutineIntrinsics.u(selectStatement, "sessionId");
                    int idx3 = CoroutineIntrinsics.u(selectStatement, "author");
                    int idx4 = CoroutineIntrinsics.u(selectStatement, "content");
                    int idx5 = CoroutineIntrinsics.u(selectStatement, "thinkingDurationSeconds");
                    int idx6 = CoroutineIntrinsics.u(selectStatement, "thinkingTokens");
                    int idx7 = CoroutineIntrinsics.u(selectStatement, "responseTokens");
                    int idx8 = CoroutineIntrinsics.u(selectStatement, "responseDurationSeconds");
                    int idx9 = CoroutineIntrinsics.u(selectStatement, "timestamp");
                    int idx10 = CoroutineIntrinsics.u(selectStatement, "imagePath");
                    ArrayList<rv> messages = new ArrayList();
                    while (selectStatement.R()) {
                        // Integer columns are narrowed to int and the duration to float; imagePath
                        // is the only column checked for null.
                        messages.add(new rv(
                                selectStatement.getLong(idx),
                                selectStatement.j(idx2),
                                selectStatement.j(idx3),
                                selectStatement.j(idx4),
                                (int) selectStatement.getLong(idx5),
                                (int) selectStatement.getLong(idx6),
                                (int) selectStatement.getLong(idx7),
                                (float) selectStatement.getDouble(idx8),
                                selectStatement.getLong(idx9),
                                selectStatement.isNull(idx10) ? null : selectStatement.j(idx10)
                        ));
                    }
                    // Oldest message first; an unknown session gives an empty list, not null.
                    return messages;
                } finally {
                    selectStatement.close();
                }
            }
            case 4: {
                yo2 connection = (yo2) o;
                wc1.n("_connection", connection);
                String sql = "SELECT * FROM chat_sessions WHERE id = ?";
                ap2 selectStatement = connection.a0(sql);
                try {
                    selectStatement.G(1, argument);
                    int idx = CoroutineIntrinsics.u(selectStatement, "id");
                    int idx2 = CoroutineIntrinsics.u(selectStatement, "title");
                    int idx3 = CoroutineIntrinsics.u(selectStatement, "modelFilename");
                    int idx4 = CoroutineIntrinsics.u(selectStatement, "modelName");
                    int idx5 = CoroutineIntrinsics.u(selectStatement, "createdAt");
                    int idx6 = CoroutineIntrinsics.u(selectStatement, "updatedAt");
                    int idx7 = CoroutineIntrinsics.u(selectStatement, "pinned");
                    int idx8 = CoroutineIntrinsics.u(selectStatement, "contextSize");
                    int idx9 = CoroutineIntrinsics.u(selectStatement, "temperature");
                    int idx10 = CoroutineIntrinsics.u(selectStatement, "topP");
                    int idx11 = CoroutineIntrinsics.u(selectStatement, "repetitionPenalty");
                    int idx12 = CoroutineIntrinsics.u(selectStatement, "topK");
                    int idx13 = CoroutineIntrinsics.u(selectStatement, "minP");
                    int idx14 = CoroutineIntrinsics.u(selectStatement, "seed");
                    int idx15 = CoroutineIntrinsics.u(selectStatement, "thinkingBudget");
                    int idx16 = CoroutineIntrinsics.u(selectStatement, "systemPrompt");
                    int idx17 = CoroutineIntrinsics.u(selectStatement, "metadata");
                    // Only the first row is read; no matching session gives null.
                    if (selectStatement.R()) {
                        return new sv(
                                selectStatement.j(idx),
                                selectStatement.j(idx2),
                                selectStatement.j(idx3),
                                selectStatement.j(idx4),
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
                                selectStatement.j(idx16),
                                selectStatement.j(idx17)
                        );
                    }
                    return null;
                } finally {
                    selectStatement.close();
                }
            }
            case 5: {
                mv2 config = (mv2) o;
                kv2.c(config, argument);
                return unit;
            }
            case 6: {
                mv2 config = (mv2) o;
                kv2.b(config, argument);
                kv2.e(config, 5);
                return unit;
            }
            case 7: {
                mv2 config = (mv2) o;
                kv2.b(config, argument);
                kv2.e(config, 5);
                return unit;
            }
            case 8:
                ILlamaService service = (ILlamaService) o;
                // Case 8 passes the argument and the service straight to LlamaCpp.f.
                return LlamaCpp.f(argument, service);
            case 9: {
                mv2 config = (mv2) o;
                kv2.c(config, argument);
                lv2 text = hv2.t;
                ze1 property = kv2.a[11];
                config.a(text, 0.0F);
                return unit;
            }
            case 10: {
                mv2 config = (mv2) o;
                kv2.c(config, argument);
                return unit;
            }
            case 11: {
                String data = (String) o;
                wc1.n("it", data);
                if (w53.C0(data)) {
                    // When w53.C0 accepts data, the longer string wins and data wins ties: data
                    // "abc" and argument "ab" give "abc". Otherwise a33.k combines the two.
                    return data.length() >= argument.length() ? data : argument;
                }
                return a33.k(argument, data);
            }
            case 12: {
                yo2 connection = (yo2) o;
                wc1.n("_connection", connection);
                // The LEFT JOIN keeps prompts never used with this model. Their usage time counts
                // as 0, so prompts used with it come first, latest use first, and ties fall back
                // to newest creation.
                String sql = "\n        SELECT p.* FROM system_prompts p\n        LEFT JOIN prompt_usage u\n          ON p.id = u.promptId AND u.modelFilename = ?\n        ORDER BY COALESCE(u.lastUsedAt, 0) DESC, p.createdAt DESC\n        ";
                ap2 selectStatement = connection.a0(sql);
                try {
                    selectStatement.G(1, argument);
                    int idx = CoroutineIntrinsics.u(selectStatement, "id");
                    int idx2 = CoroutineIntrinsics.u(selectStatement, "text");
                    int idx3 = CoroutineIntrinsics.u(selectStatement, "createdAt");
                    int idx4 = CoroutineIntrinsics.u(selectStatement, "updatedAt");
                    ArrayList<m93> prompts = new ArrayList();
                    while (selectStatement.R()) {
                        prompts.add(new m93(
                                selectStatement.j(idx),
                                selectStatement.j(idx2),
                                selectStatement.getLong(idx3),
                                selectStatement.getLong(idx4)
                        ));
                    }
                    return prompts;
                } finally {
                    selectStatement.close();
                }
            }
            case 13: {
                yo2 connection = (yo2) o;
                wc1.n("_connection", connection);
                String sql = "DELETE FROM system_prompts WHERE id = ?";
                ap2 statement = connection.a0(sql);
                try {
                    statement.G(1, argument);
                    statement.R();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 14: {
                yo2 connection = (yo2) o;
                wc1.n("_connection", connection);
                String sql = "SELECT * FROM system_prompts WHERE id = ?";
                ap2 selectStatement = connection.a0(sql);
                try {
                    selectStatement.G(1, argument);
                    int idx = CoroutineIntrinsics.u(selectStatement, "id");
                    int idx2 = CoroutineIntrinsics.u(selectStatement, "text");
                    int idx3 = CoroutineIntrinsics.u(selectStatement, "createdAt");
                    int idx4 = CoroutineIntrinsics.u(selectStatement, "updatedAt");
                    if (selectStatement.R()) {
                        return new m93(
                                selectStatement.j(idx),
                                selectStatement.j(idx2),
                                selectStatement.getLong(idx3),
                                selectStatement.getLong(idx4)
                        );
                    }
                    // No prompt with this id gives null.
                    return null;
                } finally {
                    selectStatement.close();
                }
            }
            // Every operation value not matched above is treated as a lookup by exact text.
            default: {
                yo2 connection = (yo2) o;
                wc1.n("_connection", connection);
                // LIMIT 1 yields at most one prompt even when several share the text; none gives
                // null.
                String sql = "SELECT * FROM system_prompts WHERE text = ? LIMIT 1";
                ap2 selectStatement = connection.a0(sql);
                try {
                    selectStatement.G(1, argument);
                    int idx = CoroutineIntrinsics.u(selectStatement, "id");
                    int idx2 = CoroutineIntrinsics.u(selectStatement, "text");
                    int idx3 = CoroutineIntrinsics.u(selectStatement, "createdAt");
                    int idx4 = CoroutineIntrinsics.u(selectStatement, "updatedAt");
                    if (selectStatement.R()) {
                        return new m93(
                                selectStatement.j(idx),
                                selectStatement.j(idx2),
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
