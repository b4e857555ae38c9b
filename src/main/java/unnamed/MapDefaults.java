/*
 * Provides one shared empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The map a screen shows before the first load delivers one.
 */
public final class MapDefaults {
    /**
     * Immutable: put throws UnsupportedOperationException, so callers must copy it before adding
     * entries.
     */
    public static final Map<Object, Object> EMPTY = Collections.emptyMap();

    private MapDefaults() {
    }
}
