package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * A reference to an extension property (owner class, name, JVM signature), as the compiled
 * delegated properties list them.
 */
public final class gz1 extends PropertyReference1Impl {
    public gz1(Class<?> owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
