package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Kotlin's reflection factory, which the compiled property references pass through.
 */
public final class uk2 {
    public static final ReflectionFactory a = new ReflectionFactory();

    private uk2() {
    }
}
