package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The list a screen shows before the first load delivers one.
 */
public final class LoadState {
    public static final List<Object> EMPTY = Collections.emptyList();

    private LoadState() {
    }
}
