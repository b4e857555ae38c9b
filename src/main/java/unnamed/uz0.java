package unnamed;

import kotlin.jvm.functions.Function3;

/** A three-argument lambda as the compiled code writes it (b); a composable one takes a scope, the composer and its flags. */
public interface uz0 extends Function3<Object, Object, Object, Object> {
    Object b(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return b(p1, p2, p3);
    }
}
