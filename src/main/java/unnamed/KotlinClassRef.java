/*
 * Holds a KClass so Java callers can pass it where a Kotlin class reference is needed.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * The Kotlin class of a view model, as ViewModelLazy takes it.
 */
public final class KotlinClassRef {
    public final KClass<?> kClass;

    public KotlinClassRef(KClass<?> kClass) {
        this.kClass = kClass;
    }
}
