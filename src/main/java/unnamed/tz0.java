package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function, as the merged lambda classes implement it (Kotlin's Function2). */
public interface tz0 extends Function2<Object, Object, Object> {
}
