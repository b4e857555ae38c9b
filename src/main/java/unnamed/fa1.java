package unnamed;

/**
 * Kotlin's require failure: throws IllegalArgumentException with the message.
 */
public final class fa1 {
    private fa1() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
