package com.prisarex.llamacpp

/** Receives the whole reply so far each time generation adds to it. */
fun interface LlamaGenerationCallback {
    fun onFullResponse(response: String)
}
