/*
 * Keeps the last seen Configuration and, on each change, removes every cache.a entry whose
 * referent was collected or whose stored b needs new resources for the changed bits. Low memory
 * and every trim level empty the cache entirely.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

/** Evicts cache entries whose stored {@link Configuration} is affected by a config change. */
public final class ConfigurationChangeListener implements ComponentCallbacks2 {

    public final Configuration configuration;
    public final m81 cache;

    public ConfigurationChangeListener(Configuration configuration, m81 cache) {
        this.configuration = configuration;
        this.cache = cache;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        Configuration previousConfiguration = this.configuration;
        // updateFrom copies the differing fields into the stored configuration and returns a
        // bitmask of the changes, which each entry is then tested against.
        int change = previousConfiguration.updateFrom(newConfiguration);
        Iterator iterator = cache.a.entrySet().iterator();
        while (iterator.hasNext()) {

            k81 cached = (k81) ((WeakReference) ((Map.Entry) iterator.next()).getValue()).get();
            if ((cached != null) && !Configuration.needNewResources(change, cached.b)) {
                continue;
            }
            iterator.remove();
        }
        // The stored copy now equals the new configuration, so the next change is compared against
        // it.
        previousConfiguration.setTo(newConfiguration);
    }

    @Override
    public void onLowMemory() {
        cache.a.clear();
    }

    @Override
    public void onTrimMemory(int level) {
        // Every trim level, however mild, clears the whole map.
        cache.a.clear();
    }
}
