package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Kotlin's toSet: an unmodifiable copy that keeps the order.
 */
public final class fy {
    private fy() {
    }

    public static Set M0(Iterable items) {
        LinkedHashSet copy = new LinkedHashSet();
        for (Object item : items) {
            copy.add(item);
        }
        return Collections.unmodifiableSet(copy);
    }
}
