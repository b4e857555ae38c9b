package unnamed

import androidx.compose.runtime.MutableState

/** A snapshot state as the compiled calls hold it (made by [bc1.B]); reads and writes go to [state]. */
class pz1(private val state: MutableState<Any?>) : MutableState<Any?> by state
