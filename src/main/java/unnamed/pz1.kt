package unnamed

import androidx.compose.runtime.MutableState

/** A snapshot state as the compiled calls hold it (made by [bc1.B]); reads and writes go to [state]. */
open class pz1(private val state: MutableState<Any?>) : q43, MutableStateValue, MutableState<Any?> by state
