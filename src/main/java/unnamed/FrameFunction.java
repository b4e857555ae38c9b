package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback, as Kotlin's (T) -> R.
 */
public interface FrameFunction extends Function1<Object, Object> {
}
