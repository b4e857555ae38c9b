/*
 * Wraps the KClass that Kotlin reflection returns for a Java class in a KotlinClassRef, for
 * view-model lookup.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * Looks up the Kotlin class of a Java class.
 */
public final class KClassFactory {
    private KClassFactory() {
    }

    public static KotlinClassRef getOrCreateKotlinClass(Class<?> type) {
        return new KotlinClassRef(Reflection.getOrCreateKotlinClass(type));
    }
}
