package unnamed;

/**
 * Rethrows the exception a resumed continuation carries, if any.
 */
public final class n91 {
    private n91() {
    }

    public static void F(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
