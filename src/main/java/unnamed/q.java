package unnamed;

import androidx.compose.foundation.lazy.LazyListState;

/** Kind 10: when a reply starts the list goes to its newest message (BusyScrollEffect). */
public final class q extends BusyScrollEffect implements tz0 {
    public q(LazyListState list, InputFieldState input, StateValue busy, kotlin.coroutines.Continuation completion, int kind) {
        super(list, input, busy, completion, kind);
    }
}
