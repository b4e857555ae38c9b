package com.prisarex.lmplayground.data

/**
 * A row of chat_sessions: one stored conversation with the model and sampling settings it was
 * held with. Field names are the column names (AppDatabaseOpenDelegate holds the schema).
 */
data class ChatSessionEntity(
    val id: String,
    val title: String,
    val modelFilename: String,
    val modelName: String,
    val createdAt: Long,
    val updatedAt: Long,
    val pinned: Boolean,
    val contextSize: Int,
    val temperature: Float,
    val topP: Float,
    val repetitionPenalty: Float,
    val topK: Int,
    val minP: Float,
    val seed: Int,
    val thinkingBudget: Int,
    val systemPrompt: String,
    val metadata: String
)
