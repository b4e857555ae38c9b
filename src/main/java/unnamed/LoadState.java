package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The empty list a list value starts as (EMPTY, also read as e).
 */
public final class LoadState {
    public static final List EMPTY = Collections.emptyList();
    public static final List e = EMPTY;

    private LoadState() {
    }
}
