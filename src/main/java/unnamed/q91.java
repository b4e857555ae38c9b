package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Static helpers the compiled code calls under this name (only lazy is in use).
 */
public final class q91 {
    private q91() {
    }

    /** A value that init makes on first use. */
    public static u83 I(Function0 init) {
        return new u83(init);
    }
}
