package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A value made on first use and kept (Kotlin's lazy).
 */
public final class u83 {
    private final Lazy lazy;

    u83(Function0 init) {
        this.lazy = LazyKt.lazy(init);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
