/*
 * Gives the library's collectAsState and the app's LiveData observer one shape: each method
 * returns an ObservedState wrapping the State that Compose recomposes on. The overloads with the
 * same name differ only in source type, Flow or StateFlow against LiveData, so the argument's
 * static type picks the path. Every call wraps the state in a new ObservedState.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * collectAsState() for composables written against the compiled Compose calling convention, of
 * flows and of LiveData.
 */
public final class StateCollectors {
    private StateCollectors() {
    }

    /** Flow.collectAsState(initial): the coroutine context is left at its default (bit 1). */
    public static ObservedState collectAsState(Flow<?> flow, Object initial, Composer composer, int changed) {
        return new ObservedState(SnapshotStateKt.collectAsState(flow, initial, null, composer, changed, 2));
    }

    /** StateFlow.collectAsState(), starting from the flow's current value. */
    public static ObservedState collectStateFlow(StateFlow<?> flow, Composer composer) {
        // Only the composer comes from the caller; changed is 0, and the default mask 1 leaves the
        // context out.
        return new ObservedState(SnapshotStateKt.collectAsState(flow, null, composer, 0, 1));
    }

    /** A view model's LiveData value, initial until it has one. */
    public static ObservedState collectAsState(LiveData<?> source, Object initial, Composer composer, int changed) {
        // changed is accepted here, but 0 is passed on to AppFunctions.observe instead.
        return new ObservedState(AppFunctions.observe(source, initial, composer, 0));
    }

    /** A view model's LiveData value, null until it has one. */
    public static ObservedState collectStateFlow(LiveData<?> source, Composer composer) {
        return new ObservedState(AppFunctions.observe(source, null, composer, 0));
    }
}
