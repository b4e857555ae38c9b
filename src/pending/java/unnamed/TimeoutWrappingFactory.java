/*
 * Wraps a request factory so that every request it creates is wrapped in a TimeoutRequest with a
 * fixed timeoutMillis. Equality and hashing use the delegate and the timeout, so wrappers over
 * equal delegates with the same timeout are interchangeable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutWrappingFactory implements RequestFactory {

    public final RequestFactory delegate;
    public final long timeoutMillis;

    public TimeoutWrappingFactory(BaseFactory delegate, long timeoutMillis) {
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final qq3 create(Input request) {
        // The delegate creates the request first, and each call returns a new wrapper around it.
        qq3 delegate = this.delegate.create(request);
        return new TimeoutRequest(delegate, this.timeoutMillis);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TimeoutWrappingFactory other) {

            if (other.timeoutMillis == this.timeoutMillis && Intrinsics.areEqual(other.delegate, this.delegate)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.delegate.hashCode() * 31;
        // Worked example: with a delegate hash of 1 and a timeout of 5000, the result is 31 + 5000
        // = 5031.
        return Long.hashCode(this.timeoutMillis) + hashCode;
    }
}
