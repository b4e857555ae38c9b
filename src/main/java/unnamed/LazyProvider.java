/*
 * A Function0 whose kind decides whether target is returned as it is or called as a producer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Owner producers of viewModels(): some kinds hand back the fragment they were given, the others
 * ask the producer they were given (the lazy owner's initializer).
 */
public final class LazyProvider implements Function0<Object> {
    public final int kind;
    public final Object target;

    public LazyProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 returns target itself as the owner.
                return target;
            case 1:
            case 29:
                // Kinds 1 and 29 require target to be a Function0, or a ClassCastException is
                // thrown. Its result is returned, so every call asks that producer again.
                return ((Function0<?>) target).invoke();
            default:
                // Any other kind fails when called, not when constructed.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
