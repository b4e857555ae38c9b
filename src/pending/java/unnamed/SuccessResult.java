/*
 * An immutable record of a finished image load, compared and hashed field by field. Two results
 * with equal fields are therefore equal and hash alike. getRequest returns the request stored
 * here, and that fulfils the base type's contract.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A successful image load: the drawable, its request and how it was loaded. equals and hashCode
 * cover the same seven fields, so a new field must be added to both.
 */
public final class SuccessResult extends ImageResult {
    public final Drawable drawable;
    public final ImageRequest request;
    /**
     * An int code; hashCode folds it through DimensionKind.A rather than using the raw value.
     */
    public final int dataSource;
    /**
     * Both cache keys may be null; equals compares them with Intrinsics.areEqual, which treats two
     * nulls as equal, and hashCode counts a null as 0.
     */
    public final us1 memoryCacheKey;
    public final String diskCacheKey;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;

    public SuccessResult(final Drawable drawable, final ImageRequest request, final int dataSource, final us1 memoryCacheKey, final String diskCacheKey, final boolean isSampled, final boolean isPlaceholderCached) {
        this.drawable = drawable;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }

    /**
     * The request stored at construction is returned as is, and nothing new is built per call.
     */
    @Override
    public final ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same instance returns true before any field is compared.
        if (this != o) {
            // instanceof is false for null, so equals(null) returns false.
            if (o instanceof SuccessResult) {
                final SuccessResult other = (SuccessResult)o;
                if (Intrinsics.areEqual(this.drawable, other.drawable) && Intrinsics.areEqual(this.request, other.request) && this.dataSource == other.dataSource && Intrinsics.areEqual(this.memoryCacheKey, other.memoryCacheKey) && Intrinsics.areEqual(this.diskCacheKey, other.diskCacheKey) && this.isSampled == other.isSampled && this.isPlaceholderCached == other.isPlaceholderCached) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Fields are folded in the same order as in equals, multiplying by 31 each time. drawable and
     * request are dereferenced directly and must not be null, while a null memoryCacheKey or
     * diskCacheKey counts as 0.
     */
    @Override
    public final int hashCode() {
        int result = this.drawable.hashCode() * 31;
        result = (this.request.hashCode() + result) * 31;
        result = (DimensionKind.A(this.dataSource) + result) * 31;
        final us1 memoryCacheKey = this.memoryCacheKey;
        int memoryCacheKeyHash;
        if (memoryCacheKey != null) {
            memoryCacheKeyHash = memoryCacheKey.hashCode();
        } else {
            memoryCacheKeyHash = 0;
        }
        result = (result + memoryCacheKeyHash) * 31;
        final String diskCacheKey = this.diskCacheKey;
        int diskCacheKeyHash;
        if (diskCacheKey != null) {
            diskCacheKeyHash = diskCacheKey.hashCode();
        } else {
            diskCacheKeyHash = 0;
        }
        // zm1.d receives the running hash, the multiplier 31 and isSampled, and its result becomes
        // the base for the last field.
        result = zm1.d((result + diskCacheKeyHash) * 31, 31, this.isSampled);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping only
        // isPlaceholderCached changes the hash by 6.
        return Boolean.hashCode(this.isPlaceholderCached) + result;
    }
}
