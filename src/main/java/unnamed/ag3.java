package unnamed;

/**
 * A text size, packed as w81.F gives it.
 */
public final class ag3 {
    public final long a;

    public ag3(long size) {
        this.a = size;
    }
}
