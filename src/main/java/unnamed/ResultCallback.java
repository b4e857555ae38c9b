package unnamed;

import kotlin.jvm.functions.Function1;

/** A callback that takes one value. */
public interface ResultCallback extends Function1<Object, Object> {
}
