package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * collectAsState() for composables written against the compiled Compose calling convention.
 */
public final class StateCollectors {
    private StateCollectors() {
    }

    /** Flow.collectAsState(initial): the coroutine context is left at its default (bit 2). */
    public static ObservedState collectAsState(Flow<?> flow, Object initial, Composer composer, int changed) {
        return new ObservedState(SnapshotStateKt.collectAsState(flow, initial, null, composer, changed, 4));
    }

    /** StateFlow.collectAsState(), starting from the flow's current value. */
    public static ObservedState collectStateFlow(StateFlow<?> flow, Composer composer) {
        return new ObservedState(SnapshotStateKt.collectAsState(flow, null, composer, 0, 1));
    }
}
