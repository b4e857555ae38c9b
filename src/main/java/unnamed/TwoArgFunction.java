package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument callback; the compiled suspend lambdas implement it as (receiver, continuation).
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
