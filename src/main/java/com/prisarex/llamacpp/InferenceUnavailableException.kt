package com.prisarex.llamacpp

/** The inference service is not connected, or it died during a call. */
class InferenceUnavailableException(message: String) : RuntimeException(message)
