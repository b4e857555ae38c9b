package unnamed;

/**
 * Static helpers the compiled code calls under this name (only string concatenation is in use).
 */
public final class a33 {
    private a33() {
    }

    public static String k(String first, String second) {
        return first + second;
    }
}
