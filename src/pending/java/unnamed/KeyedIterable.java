/*
 * Iterable keyed by source, position and filter: equality and hashing use exactly those three
 * values. Each call to iterator() returns a new KeyedIterator over them, so the iterable can be
 * traversed repeatedly. The SourceExtra constructor argument is not stored.
 */
package unnamed;

import java.util.Iterator;

public final class KeyedIterable implements Keyable, Iterable, IterableMarker {

    public final Filter filter;
    public final int position;

    public final SourceType source;

    public KeyedIterable(SourceType source, int position, SourceExtra extra, Filter filter) {
        this.source = source;
        this.position = position;
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyedIterable other) {
            if (other.position == this.position && other.source.equals(this.source) && other.filter.equals(this.filter)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Worked example: with position 2, source hash 5 and filter hash 7, the result is (5 + 62)
        // * 31 + 7 = 2084.
        return this.filter.hashCode() + (((this.source.hashCode() + (this.position * 31)) * 31));
    }

    @Override
    public final Iterator iterator() {
        // null is passed in the extra slot, because the constructor's SourceExtra is not kept.
        return new KeyedIterator(this.source, this.position, null, this.filter);
    }
}
