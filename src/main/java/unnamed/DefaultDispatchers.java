/*
 * Creates its DefaultDispatcher when the class is first loaded, around kotlinx's
 * Dispatchers.Default.
 */
package unnamed;

/**
 * Holds the one DefaultDispatcher.
 */
public final class DefaultDispatchers {
    public static final DefaultDispatcher instance = new DefaultDispatcher(kotlinx.coroutines.Dispatchers.getDefault());

    private DefaultDispatchers() {
    }
}
