package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback; implementors override invoke().
 */
public interface FrameFunction extends Function1<Object, Object> {
}
