/*
 * Empties a MemoryCacheOwner's cache on every configuration change, low-memory call and trim
 * request. Each clear holds the owner's monitor, so it does not overlap other code synchronized on
 * that owner.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class CacheTrimCallback implements ComponentCallbacks2 {
    public final MemoryCacheOwner owner;

    public CacheTrimCallback(MemoryCacheOwner owner) {
        this.owner = owner;
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        MemoryCacheOwner cacheOwner = this.owner;
        synchronized (cacheOwner) {
            cacheOwner.cache.clear();
        }
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        MemoryCacheOwner cacheOwner = this.owner;
        synchronized (cacheOwner) {
            cacheOwner.cache.clear();
        }
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int i) {
        MemoryCacheOwner cacheOwner = this.owner;
        synchronized (cacheOwner) {
            cacheOwner.cache.clear();
        }
    }
}
