package com.prisarex.llamacpp

import android.os.ParcelFileDescriptor
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Entry point of the library: loads models into the inference service that [client] is bound to.
 */
class LlamaCpp(private val client: InferenceClient) {
    /**
     * Loads the GGUF model behind [fd] (the caller keeps [fd] open and closes it). [isCancelled] is
     * asked before the load and after it; a load cancelled meanwhile is unloaded again and
     * CancellationException is thrown.
     */
    fun loadModel(fd: ParcelFileDescriptor, isCancelled: () -> Boolean, useMmap: Boolean): LlamaModel {
        if (isCancelled()) throw CancellationException("Model load cancelled")
        val model = LlamaModel(client, client.withService { it.loadModel(fd, useMmap) })
        if (isCancelled()) {
            runCatching { model.unloadModel() }
            throw CancellationException("Model load cancelled")
        }
        return model
    }

    /** Shows [title] and [text] (and [bigText] expanded) in the inference service's notification. */
    fun setForegroundContent(title: String, text: String, bigText: String?) {
        client.withService { it.setForegroundContent(title, text, bigText) }
    }

    companion object {
        /** Loads the model file at [path] (mapped, not copied) into [service]; returns its id. */
        @JvmStatic
        fun loadModelAt(path: String, service: ILlamaService): Int =
            ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY).use {
                service.loadModel(it, true)
            }
    }
}
