package com.prisarex.lmplayground.data

/** A row of system_prompts: a saved system prompt. */
data class SystemPromptEntity(
    val id: String,
    val text: String,
    val createdAt: Long,
    val updatedAt: Long
)
