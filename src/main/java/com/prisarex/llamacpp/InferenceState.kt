package com.prisarex.llamacpp

/** Where the connection to the inference service stands. */
sealed class InferenceState {
    /** Bound, waiting for the service to connect. */
    data object Connecting : InferenceState()

    class Connected(val service: ILlamaService) : InferenceState() {
        override fun toString() = "Connected"
    }

    /** The service died; stays so until [InferenceClient.acknowledgeCrash]. */
    data object Crashed : InferenceState()
}
