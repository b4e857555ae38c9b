package unnamed;

/** The drawer's callbacks under the types its sheet takes. */
final class ChatActions {
    private ChatActions() {
    }

    static FrameFunction one(pz0 callback) {
        return callback::invoke;
    }

    static SuspendFunction2 two(kotlin.jvm.functions.Function2<Object, Object, Object> callback) {
        return callback::invoke;
    }

    static Action none(oz0 callback) {
        return callback::a;
    }
}
