package unnamed;

import kotlin.jvm.functions.Function2;

/** A callback with two values (the drawer's rename and pin). */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
