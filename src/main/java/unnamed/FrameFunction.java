package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A callback that takes one value.
 */
public interface FrameFunction extends Function1<Object, Object> {
}
