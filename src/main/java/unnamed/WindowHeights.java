/*
 * Maps a height size class to its minimum window height: 2 gives 900, 1 gives 480, and any other
 * value gives 0.
 */
package unnamed;

/**
 * The window heights of the height size classes.
 */
public final class WindowHeights {
    private WindowHeights() {
    }

    /** The height a window needs for height size class sizeClass (0 compact, 1 medium, 2 expanded). */
    public static float minHeight(int sizeClass) {
        return sizeClass == 2 ? 900 : sizeClass == 1 ? 480 : 0;
    }
}
