package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.prisarex.lmplayground.data.SystemPromptEntity
import java.util.ArrayList

/**
 * Each kind is a separate conversion. (The kinds that rebuild text style values and the other
 * library conversions wait in src/pending.)
 */
class ValueConverter(val kind: Int) : FrameFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (this.kind) {
            18 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                return "${key}=${value}"
            }

            21 -> {
                val connection = o as SQLiteConnection
                // Rows come newest first by updatedAt, with ties broken by createdAt. Every row
                // becomes one SystemPromptEntity, and an empty table yields an empty list.
                val statement = connection.prepare("SELECT * FROM system_prompts ORDER BY updatedAt DESC, createdAt DESC")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val textIndex = getColumnIndexOrThrow(statement, "text")
                    val createdIndex = getColumnIndexOrThrow(statement, "createdAt")
                    val updatedIndex = getColumnIndexOrThrow(statement, "updatedAt")
                    val records = ArrayList<SystemPromptEntity>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val text = statement.getText(textIndex)
                        val createdAt = statement.getLong(createdIndex)
                        val updatedAt = statement.getLong(updatedIndex)
                        val record = SystemPromptEntity(id, text, createdAt, updatedAt)
                        records.add(record)
                    }
                    return records
                } finally {
                    // This runs on every exit, including an exception from a column lookup or a
                    // read.
                    statement.close()
                }
            }

            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
