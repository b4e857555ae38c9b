package com.prisarex.lmplayground.data

/**
 * A row of prompt_usage: when a system prompt was last used with a model file. Deleting the
 * prompt deletes its rows (ON DELETE CASCADE).
 */
data class PromptUsage(
    val promptId: String,
    val modelFilename: String,
    val lastUsedAt: Long
)
