/*
 * Holds the packed Long exactly as given; nothing is converted or checked.
 */
package unnamed;

/**
 * A text size (a TextUnit), packed as TextUnitKt.getSp gives it.
 */
public final class TextSize {
    public final long packed;

    public TextSize(long size) {
        this.packed = size;
    }
}
