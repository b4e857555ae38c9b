package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A setting's current value that screens collect; set() publishes a new one.
 */
class ObservableFlow<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial)
