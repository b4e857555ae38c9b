/*
 * Reads kotlinx's IO dispatcher once into a static. Inside this package the class name Dispatchers
 * means this class, not kotlinx's.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The coroutine dispatcher for blocking I/O.
 */
public final class Dispatchers {
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();

    private Dispatchers() {
    }
}
