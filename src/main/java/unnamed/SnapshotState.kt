package unnamed

import androidx.compose.runtime.MutableState

/** A snapshot state as the compiled calls hold it (made by [ComposeStates.mutableStateOf]); reads and writes go to [state]. */
class SnapshotState(private val state: MutableState<Any?>) : MutableStateValue, MutableState<Any?> by state
