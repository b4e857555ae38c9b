package com.prisarex.llamacpp

/**
 * A model loaded in the inference service. Every call passes [modelId] to the service.
 */
class LlamaModel internal constructor(
    private val client: InferenceClient,
    internal val modelId: Int,
) {
    /** Creates a generation session with [params]; null when the model is no longer loaded. */
    fun createSession(params: SamplerParams): LlamaGenerationSession? {
        InferenceLimits.requireWithinBudget(params.systemPrompt, "system prompt")
        val sessionId = client.withService { it.createSession(modelId, params) }
        return if (sessionId > 0) LlamaGenerationSession(client, sessionId) else null
    }

    /** Loads the vision projector (a GGUF file at [path]) for this model. */
    fun loadMmprojModel(path: String) {
        client.withService { it.loadMmprojModel(modelId, path) }
    }

    fun supportsVision(): Boolean = client.withService { it.supportsVision(modelId) }

    fun supportsThinking(): Boolean = client.withService { it.supportsThinking(modelId) }

    fun supportsToolCalling(): Boolean = client.withService { it.supportsToolCalling(modelId) }

    /** Size of the model file in bytes. */
    fun getModelSize(): Long = client.withService { it.getModelSize(modelId) }

    /** The context length the model was trained with, from its metadata. */
    fun getContextTrainSize(): Int = client.withService { it.getContextTrainSize(modelId) }

    fun getModelReport(): String = client.withService { it.getModelReport(modelId) }

    /** Sessions still open keep the model in memory until they are destroyed. */
    fun unloadModel() {
        client.withService { it.unloadModel(modelId) }
    }

    /**
     * Destroys [session] first, then unloads the model. Any failure is swallowed, so destroy can
     * be called after the service is gone.
     */
    fun destroy(session: LlamaGenerationSession?) {
        session?.destroy()
        runCatching { unloadModel() }
    }
}
