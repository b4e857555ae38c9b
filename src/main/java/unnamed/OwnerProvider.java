/*
 * Produces an owner for viewModels(), chosen by kind: either the target itself or what a Function0
 * target returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Owner producers of viewModels(): some kinds hand back the fragment they were given, the others
 * ask the producer they were given (the lazy owner's initializer).
 */
public final class OwnerProvider implements Function0<Object> {
    public final int kind;
    public final Object target;

    public OwnerProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Kinds 4, 7 and 10 return the target itself; for example, kind 0 casts the target to
        // Function0 and returns its result.
        switch (kind) {
            case 4:
            case 7:
            case 10:
                return target;
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 8:
            case 11:
                return ((Function0<?>) target).invoke();
            // Unlisted kinds such as 6 or 9 fail only when the owner is asked for, not when the
            // provider is built.
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
