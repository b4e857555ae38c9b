/*
 * Rethrows the exception held by a Kotlin Result value, and returns normally when the value is a
 * success.
 */
package unnamed;

/**
 * Rethrows the exception a resumed continuation carries, if any: Kotlin's Result.throwOnFailure,
 * which Kotlin code outside the standard library cannot call.
 */
public final class ResultFailures {
    private ResultFailures() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
