package unnamed;

import kotlin.jvm.functions.Function1;

/** A callback with one value. */
public interface pz0 extends Function1<Object, Object> {
}
