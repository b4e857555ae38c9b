package com.prisarex.llamacpp

/** Size limits of what is sent to the inference service. */
object InferenceLimits {
    /**
     * A binder call carries strings as UTF-16, two bytes a character, in a buffer of about 1 MB
     * that every call in flight shares; 700 KB is the limit the chat screen checks as well.
     */
    const val MAX_PAYLOAD_BYTES = 700 * 1024

    /** Throws [PayloadTooLargeException] naming [what] when [text] is over the limit. */
    @JvmStatic
    fun requireWithinBudget(text: String, what: String) {
        val bytes = text.length.toLong() * 2
        if (bytes > MAX_PAYLOAD_BYTES) {
            throw PayloadTooLargeException(
                "$what is ${bytes / 1024} KB, over the ${MAX_PAYLOAD_BYTES / 1024} KB limit")
        }
    }
}
