package unnamed;

import kotlin.jvm.functions.Function3;

/** A composable lambda with a receiver scope: invoke(scope, composer, flags). */
public interface FrameSuspendFunction extends Function3<Object, Object, Object, Object> {
}
