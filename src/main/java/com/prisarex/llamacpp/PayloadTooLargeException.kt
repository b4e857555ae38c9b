package com.prisarex.llamacpp

/** A text is over the size one call to the inference service may carry. */
class PayloadTooLargeException(message: String) : IllegalArgumentException(message)
