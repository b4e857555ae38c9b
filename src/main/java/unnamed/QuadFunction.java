package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * A four-argument function, such as a lazy list's item content (scope, index, composer, changed).
 */
public interface QuadFunction extends Function4<Object, Object, Object, Object, Object> {
}
