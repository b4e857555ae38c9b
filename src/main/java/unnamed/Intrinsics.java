package unnamed;

/**
 * Kotlin's parameter null check, under both names the files call.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        wc1.n(name, value);
    }

    public static void n(String name, Object value) {
        wc1.n(name, value);
    }

    public static boolean e(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }
}
