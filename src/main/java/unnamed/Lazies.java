/*
 * Wraps Kotlin's lazy in a LazyHolder, using the NONE thread-safety mode.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy(), as viewModels() uses it: computed once, on the main thread, with no lock.
 */
public final class Lazies {
    private Lazies() {
    }

    public static LazyHolder lazy(Function0<?> initializer) {
        // NONE takes no lock, so the first getValue must not race another thread, or the
        // initializer may run twice.
        return new LazyHolder(LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer));
    }
}
