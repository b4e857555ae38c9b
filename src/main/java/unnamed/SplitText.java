/*
 * Immutable: both strings are set once and neither is checked, so either may be null.
 */
package unnamed;

/**
 * A model reply split into its thoughts and the text after them.
 */
public final class SplitText {
    public final String thoughts;
    public final String rest;

    public SplitText(String thoughts, String rest) {
        this.thoughts = thoughts;
        this.rest = rest;
    }
}
