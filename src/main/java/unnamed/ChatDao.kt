/*
 * Keeps chats and their messages in two SQLite tables through Room's connection API, with each
 * method preparing one SQL statement, binding its arguments by position, stepping it and closing
 * it. Writes run through performSuspending as non-read-only work inside a transaction. Reads run
 * read-only without one. Booleans are stored as 1 or 0, and Float settings are widened to Double.
 * insertMessage reads the new row's id on the same connection right after its insert. Callers are
 * expected to insert a session before its messages and before any update that names its id.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending
import com.prisarex.lmplayground.data.ChatMessageEntity
import com.prisarex.lmplayground.data.ChatSessionEntity

/**
 * Data access for chat_sessions and chat_messages. Reads and the session delete are the
 * DatabaseOperation lambdas (2 delete, 3 messages, 4 session) and ConversationModelQuery, run on
 * [database] through DatabaseUtil.performSuspending; the writes below run the same way.
 */
class ChatDao(@JvmField val database: RoomDatabase) {

    /** Stores a new session; an id that is already stored fails, so its messages stay. */
    suspend fun insertSession(session: ChatSessionEntity) {
        // The arguments mean not read-only and inside a transaction, so the statement's work and
        // its commit run as one unit on one connection.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(
                "INSERT INTO chat_sessions (id, title, modelFilename, modelName, createdAt, updatedAt, pinned, contextSize, temperature, topP, repetitionPenalty, topK, minP, seed, thinkingBudget, systemPrompt, metadata) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            )
            // The finally block closes the prepared statement whether binding or stepping throws,
            // so a failed insert does not leave the statement open on the connection.
            try {
                statement.bindText(1, session.id)
                statement.bindText(2, session.title)
                statement.bindText(3, session.modelFilename)
                statement.bindText(4, session.modelName)
                statement.bindLong(5, session.createdAt)
                statement.bindLong(6, session.updatedAt)
                // SQLite has no boolean type, so pinned is stored as 1 or 0; listSessions reads
                // any value other than 0 back as true.
                statement.bindLong(7, if (session.pinned) 1L else 0L)
                statement.bindLong(8, session.contextSize.toLong())
                // Each Float setting is widened to Double for binding, so 0.7f is stored as about
                // 0.699999988 rather than exactly 0.7.
                statement.bindDouble(9, session.temperature.toDouble())
                statement.bindDouble(10, session.topP.toDouble())
                statement.bindDouble(11, session.repetitionPenalty.toDouble())
                statement.bindLong(12, session.topK.toLong())
                statement.bindDouble(13, session.minP.toDouble())
                statement.bindLong(14, session.seed.toLong())
                statement.bindLong(15, session.thinkingBudget.toLong())
                statement.bindText(16, session.systemPrompt)
                statement.bindText(17, session.metadata)
                // A single step executes the insert. An error raised here leaves the lambda, and
                // the finally block still closes the statement.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Stores a message of a stored session and returns its id (a new one when id is 0). */
    suspend fun insertMessage(message: ChatMessageEntity): Long =
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(
                "INSERT INTO chat_messages (id, sessionId, author, content, thinkingDurationSeconds, thinkingTokens, responseTokens, responseDurationSeconds, timestamp, imagePath) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            )
            try {
                // An id of 0 is bound as NULL so that the database chooses the row id. Any other
                // id is inserted as given.
                if (message.id == 0L) statement.bindNull(1) else statement.bindLong(1, message.id)
                statement.bindText(2, message.sessionId)
                statement.bindText(3, message.author)
                statement.bindText(4, message.content)
                statement.bindLong(5, message.thinkingDurationSeconds.toLong())
                statement.bindLong(6, message.thinkingTokens.toLong())
                statement.bindLong(7, message.responseTokens.toLong())
                statement.bindDouble(8, message.responseDurationSeconds.toDouble())
                statement.bindLong(9, message.timestamp)
                val imagePath = message.imagePath
                // A message with no image gets SQL NULL in imagePath, not an empty string.
                if (imagePath == null) statement.bindNull(10) else statement.bindText(10, imagePath)
                statement.step()
            } finally {
                statement.close()
            }
            // This runs on the same connection and in the same transaction just after the insert,
            // so it gives the row id of the message inserted above.
            getLastInsertedRowId(connection)
        }

    /** The stored chats for the drawer, pinned ones first, then the most recently updated. */
    suspend fun listSessions(): List<ChatSummary> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT id, title, pinned FROM chat_sessions ORDER BY pinned DESC, updatedAt DESC")
            try {
                // Rows come back pinned first, then newest updatedAt. For example, A (pinned, 10),
                // B (unpinned, 30) and C (pinned, 20) are listed as C, A, B. An empty table gives
                // an empty list.
                buildList { while (statement.step()) add(ChatSummary(statement.getText(0), statement.getText(1), statement.getLong(2) != 0L)) }
            } finally {
                statement.close()
            }
        }

    /** Gives a stored session a new title. */
    suspend fun renameSession(id: String, title: String) {
        // An id that matches no row makes this UPDATE change nothing without an error. The same
        // holds for setPinned, updateAfterTurn, updateSystemPrompt and updateParams.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE chat_sessions SET title = ? WHERE id = ?")
            try {
                statement.bindText(1, title)
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Pins or unpins a stored session. */
    suspend fun setPinned(id: String, pinned: Boolean) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE chat_sessions SET pinned = ? WHERE id = ?")
            try {
                statement.bindLong(1, if (pinned) 1L else 0L)
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Marks a stored session as updated after a turn, with the metadata (web links) it now has. */
    suspend fun updateAfterTurn(id: String, updatedAt: Long, metadata: String) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE chat_sessions SET updatedAt = ?, metadata = ? WHERE id = ?")
            try {
                // The metadata text replaces the stored value whole; nothing is merged with the
                // earlier JSON.
                statement.bindLong(1, updatedAt)
                statement.bindText(2, metadata)
                statement.bindText(3, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Keeps the system prompt of a stored session. */
    suspend fun updateSystemPrompt(id: String, systemPrompt: String) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE chat_sessions SET systemPrompt = ? WHERE id = ?")
            try {
                statement.bindText(1, systemPrompt)
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Keeps the sampling settings of a stored session. */
    suspend fun updateParams(id: String, params: GenerationParams) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(
                "UPDATE chat_sessions SET contextSize = ?, temperature = ?, topP = ?, repetitionPenalty = ?, topK = ?, minP = ?, seed = ?, thinkingBudget = ? WHERE id = ?"
            )
            try {
                statement.bindLong(1, params.contextSize.toLong())
                statement.bindDouble(2, params.temperature.toDouble())
                statement.bindDouble(3, params.topP.toDouble())
                statement.bindDouble(4, params.repetitionPenalty.toDouble())
                statement.bindLong(5, params.topK.toLong())
                statement.bindDouble(6, params.minP.toDouble())
                statement.bindLong(7, params.seed.toLong())
                statement.bindLong(8, params.thinkingBudget.toLong())
                // The bind positions follow the order of the placeholders in the SQL, with the
                // eight settings first and the id ninth in the WHERE clause.
                statement.bindText(9, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}

/** A stored chat as the drawer lists it. */
data class ChatSummary(@JvmField val id: String, @JvmField val title: String, @JvmField val pinned: Boolean)
