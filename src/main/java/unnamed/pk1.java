package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

/** rememberLazyListState, as the compiled screen calls it. */
public final class pk1 {
    private pk1() {
    }

    public static LazyListState a(Composer composer) {
        return ScreenUi.listState(composer, 0);
    }
}
