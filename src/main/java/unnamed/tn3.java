package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Static helpers the compiled code calls under this name (only listOf is in use).
 */
public final class tn3 {
    private tn3() {
    }

    /** A read-only list holding just the given element. */
    public static <T> List<T> N(T element) {
        return Collections.singletonList(element);
    }
}
