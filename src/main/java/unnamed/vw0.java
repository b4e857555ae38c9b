package unnamed;

/**
 * A font style: 0 normal, 1 italic.
 */
public final class vw0 {
    public final int a;

    public vw0(int value) {
        this.a = value;
    }
}
