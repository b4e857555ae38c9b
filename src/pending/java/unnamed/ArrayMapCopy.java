/*
 * Map implementation over inherited storage whose entry count is the field g. It adds the Map
 * views entrySet(), keySet() and values(), each built on first call and cached in a field, plus
 * putAll and helpers that check or remove a whole collection of keys. The copy constructor starts
 * from this(0) and fills from a source, either by copying its arrays directly or by one put per
 * entry.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayMapCopy extends mz2 implements Map {
    public ij entrySetCache;
    public kj keySetCache;
    public mj valuesCache;

    public ArrayMapCopy(mz2 source) {
        this(0);
        int count = source.g;
        b(this.g + count);
        int size = this.g;
        if (size == 0) {
            // Empty target: copy the hash and key/value arrays in one go.
            if (count > 0) {
                rj.c0(0, 0, count, source.e, this.e);
                // count << 1 doubles the entry count, so 3 entries copy 6 elements of f.
                rj.f0(source.f, this.f, 0, 0, count << 1);
                this.g = count;
                return;
            }
            return;
        }
        // When the target already holds entries, each source entry goes through put() instead of
        // the direct copy.
        for (int index = 0; index < count; index++) {
            put(source.f(index), source.i(index));
        }
    }

    @Override
    public final Set entrySet() {
        // The view is created once and cached, so later calls return the same object.
        ij entrySet = this.entrySetCache;
        if (entrySet != null) {
            return entrySet;
        }
        ij entrySet2 = new ij(this);
        this.entrySetCache = entrySet2;
        return entrySet2;
    }

    @Override
    public final Set keySet() {
        kj keySet = this.keySetCache;
        if (keySet != null) {
            return keySet;
        }
        kj keySet2 = new kj(this);
        this.keySetCache = keySet2;
        return keySet2;
    }

    @Override
    public final Collection values() {
        mj values = this.valuesCache;
        if (values != null) {
            return values;
        }
        mj values2 = new mj(this);
        this.valuesCache = values2;
        return values2;
    }

    @Override
    public final void putAll(Map map) {
        int size = this.g;
        b(map.size() + size);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Stops at the first missing key, and an empty collection returns true.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection collection) {
        int sizeBefore = this.g;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        // True only if the count fell, meaning at least one listed key was present.
        return sizeBefore != this.g;
    }

    public ArrayMapCopy(int capacity) {
        super(capacity);
    }
}
