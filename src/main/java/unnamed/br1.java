package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kotlin's mapOf: a read-only map of the given pairs, in their order.
 */
public final class br1 {
    private br1() {
    }

    public static Map Z(d92[] pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (d92 pair : pairs) {
            map.put(pair.e, pair.f);
        }
        return Collections.unmodifiableMap(map);
    }
}
