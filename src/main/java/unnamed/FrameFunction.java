package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback. Compiled callers name its method d(); Kotlin callers and the library
 * functions it is handed to call invoke(), which implementors override.
 */
public interface FrameFunction extends Function1<Object, Object> {
    default Object d(Object o) {
        return invoke(o);
    }
}
