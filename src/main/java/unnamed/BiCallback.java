package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument callback; the composable ones take the composer and its flags. */
public interface BiCallback extends Function2<Object, Object, Object> {
}
