package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Kotlin's null checks: n for a parameter, m for a value a platform call returned, k for any value.
 * The fields n and o are the input row's Send and Stop button contents.
 */
public final class wc1 {
    @SuppressWarnings("rawtypes")
    public static final Function3 n = MessageInputParts.sendContent;
    @SuppressWarnings("rawtypes")
    public static final Function3 o = MessageInputParts.stopContent;

    private wc1() {
    }

    /** Throws when a parameter that may not be null is null. */
    public static void n(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Equality of two values, either of which may be null. */
    public static boolean e(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static void m(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** checkNotNull: throws when value is null. */
    public static void k(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
