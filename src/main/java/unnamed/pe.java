package unnamed;

/**
 * A string annotation over the text from start to end, under a tag.
 */
public final class pe {
    public final q53 item;
    public final int start;
    public final int end;
    public final String tag;

    public pe(q53 item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
}
