package com.prisarex.lmplayground.data

/**
 * A row of chat_messages: one message of a stored session. Deleting the session deletes its
 * messages (ON DELETE CASCADE). An id of 0 lets SQLite pick the next id on insert.
 */
data class ChatMessageEntity(
    val id: Long,
    val sessionId: String,
    val author: String,
    val content: String,
    val thinkingDurationSeconds: Int,
    val thinkingTokens: Int,
    val responseTokens: Int,
    val responseDurationSeconds: Float,
    val timestamp: Long,
    val imagePath: String?
)
