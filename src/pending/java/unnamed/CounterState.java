/*
 * Holds an int counter inside the Object[] stored in l, and reads and updates it under the
 * instance lock.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CounterState extends ky2 implements r43 {
    @Override
    public final Object getValue() {
        synchronized (this) {
            Object obj = this.l;
            Intrinsics.checkNotNull(obj);
            // The slot index is m + (o() + o - m) - 1 masked with length - 1, which wraps like a
            // modulo when the length is a power of two; for example, length 8 and index 9 give 9 &
            // 7 = 1.
            int value = ((Number) ((Object[]) obj)[(int) (m + (int) (o() + o - m) - 1) & ((Object[]) obj).length - 1]).intValue();
            return value;
        }
    }

    public final void increment(int delta) {
        synchronized (this) {
            Object obj = this.l;
            Intrinsics.checkNotNull(obj);
            // The read and the call to q happen under one lock, so no other synchronized call on
            // this object can run between them.
            int incremented = ((Number) ((Object[]) obj)[(int) (m + (int) (o() + o - m) - 1) & ((Object[]) obj).length - 1]).intValue() + delta;
            q(incremented);
        }
    }

    public CounterState(int i, int i2, ir policy) {
        super(i, i2, policy);
    }
}
