/*
 * Wraps an optional platform network request in WorkManager's NetworkRequestCompat; DEFAULT wraps
 * null, meaning no request.
 */
package unnamed;

import androidx.work.impl.utils.NetworkRequestCompat;

/**
 * The network request a work's network constraint asks for; none by default.
 */
public final class UnitHolder {
    public static final UnitHolder DEFAULT = new UnitHolder(null);

    public final NetworkRequestCompat request;

    public UnitHolder(Object networkRequest) {
        this.request = new NetworkRequestCompat(networkRequest);
    }
}
