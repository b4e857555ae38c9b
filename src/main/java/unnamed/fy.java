package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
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

    /** The last element of a list, or null when it is empty. */
    public static <T> T y0(List<T> items) {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
