package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument callback, as Kotlin's (A, B) -> R.
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
