package unnamed;

/**
 * Kotlin's parameter checks under the name the compiled code calls.
 */
public final class wc1 {
    private wc1() {
    }

    /** Throws when a parameter that may not be null is null. */
    public static void n(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
