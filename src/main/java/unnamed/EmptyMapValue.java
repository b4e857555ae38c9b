/*
 * Shares Collections.emptyMap(), which is immutable: callers must replace the map rather than put
 * into it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The empty map a map value starts as.
 */
public final class EmptyMapValue {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMapValue() {
    }
}
