/*
 * Immutable: three values set once, with background held as a plain Long rather than a Color
 * object.
 */
package unnamed;

/**
 * What the markdown rendering reads besides the text: the colours, whether the text is a
 * thought (highlighted), and the background of code.
 */
public final class StyleContext {
    public final SchemeColors colors;
    public final boolean highlighted;
    public final long background;

    public StyleContext(SchemeColors colors, boolean highlighted, long background) {
        this.colors = colors;
        this.highlighted = highlighted;
        this.background = background;
    }
}
