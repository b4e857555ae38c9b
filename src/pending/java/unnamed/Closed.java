/*
 * Channel state meaning the channel is closed, with an optional cause. Equality and hash depend
 * only on the cause, so two instances without a cause are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Closed extends ChannelState {
    public final Throwable cause;

    public Closed(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Closed && Intrinsics.areEqual(this.cause, ((Closed) o).cause)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        // Prints "Closed(null)" when there is no cause.
        return "Closed(" + this.cause + ')';
    }
}
