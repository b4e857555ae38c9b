package unnamed;

/** The chat settings sheet's state (which of its parts is open). */
public final class i01 {
    private i01() {
    }
}
