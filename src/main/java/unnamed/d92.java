package unnamed;

/**
 * A pair of values (Kotlin's Pair): e first, f second.
 */
public final class d92 {
    public final Object e;
    public final Object f;

    public d92(Object first, Object second) {
        this.e = first;
        this.f = second;
    }
}
