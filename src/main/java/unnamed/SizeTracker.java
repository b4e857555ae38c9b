/*
 * A mutable count holder: size is public and can be rewritten after construction.
 */
package unnamed;

/**
 * The number of downloads under way when the settings screen last looked.
 */
public final class SizeTracker {
    public int size;

    public SizeTracker(int size) {
        this.size = size;
    }
}
