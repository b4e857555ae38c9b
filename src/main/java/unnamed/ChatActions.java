/*
 * Adapts plain Kotlin function types to FrameFunction, SuspendFunction2 and Action through method
 * references. Each wrapper forwards to the callback's invoke and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The drawer's callbacks under the types its sheet takes. */
final class ChatActions {
    private ChatActions() {
    }

    static FrameFunction one(Function1<Object, Object> callback) {
        return callback::invoke;
    }

    static SuspendFunction2 two(kotlin.jvm.functions.Function2<Object, Object, Object> callback) {
        return callback::invoke;
    }

    static Action none(Function0<Object> callback) {
        return callback::invoke;
    }
}
