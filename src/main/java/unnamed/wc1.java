package unnamed;

/**
 * Kotlin's null checks: n for a parameter, m for a value a platform call returned.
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

    public static void m(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
