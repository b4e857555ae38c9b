package unnamed;

/**
 * The value of a string annotation.
 */
public final class q53 {
    public final String value;

    public q53(String value) {
        this.value = value;
    }
}
