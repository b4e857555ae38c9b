/*
 * Holds shared constants.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The empty list a list value starts as (EMPTY).
 */
public final class LoadState {
    /**
     * Shared and immutable: add throws UnsupportedOperationException, so callers must copy it
     * before changing it.
     */
    public static final List EMPTY = Collections.emptyList();
    /** The chat's load state while a model loads. */
    public static final Object Loading = new Object();

    private LoadState() {
    }
}
