/*
 * Writes a GGUF header, then each key as a length-prefixed string followed by a type code and its
 * value, all little-endian.
 */
package com.prisarex.lmplayground

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A GGUF file's bytes (version 3, no tensors) with the given metadata: String, Int (uint32) or Boolean. */
fun gguf(vararg entries: Pair<String, Any>): ByteArray {
    // All entries must fit in the 4096 bytes allocated here.
    val buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN)
    fun string(s: String) = s.toByteArray().let { buffer.putLong(it.size.toLong()).put(it) }
    buffer.put("GGUF".toByteArray()).putInt(3).putLong(0).putLong(entries.size.toLong())
    for ((key, value) in entries) {
        string(key)
        when (value) {
            is Int -> buffer.putInt(4).putInt(value)
            is Boolean -> buffer.putInt(7).put(if (value) 1 else 0)
            else -> { buffer.putInt(8); string(value.toString()) }
        }
    }
    // Returns only the bytes written so far, not the whole buffer.
    return buffer.array().copyOf(buffer.position())
}
