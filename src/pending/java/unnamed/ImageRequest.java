/*
 * Holds every option of one image load as public final fields, set once by a constructor that
 * takes them all. The class offers no way to change a field afterwards, and newBuilder hands an
 * existing request and its context to ImageRequestBuilder. hashCode folds the fields into one int
 * through successive add-then-multiply steps, and equals compares the same fields in a single
 * short-circuit chain. The constructor checks nothing, yet both methods dereference most fields,
 * so those fields must be non-null before a request is hashed or compared.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

/**
 * Value object for an image request. equals compares every field, and hashCode mixes them in a
 * fixed order.
 */
public final class ImageRequest {
    public final Context context;
    public final Object data;
    public final ImageTarget target;
    public final ListenerHandle listener;
    public final EventSink eventListener;
    public final DecoderSpec decoder;
    public final SizeSource sizeResolver;
    public final ScaleSpec scale;
    public final RequestTags tag;
    public final RequestParameters parameters;
    public final OptionsHolder lifecycleOwner;
    /**
     * Raw List whose own equals and hashCode decide request equality, so element order counts.
     */
    public final List transformations;
    public final boolean allowRgb565;
    public final boolean allowConversionToBitmap;
    public final boolean allowHardware;
    public final Bitmap.Config bitmapConfig;
    public final boolean premultipliedAlpha;
    public final ImageSource placeholder;
    public final ImageSource error;
    public final ImageSource fallback;
    public final ImageSource transitionFactory;
    /**
     * These ints are hashed through SharedHelpers.ordinalHash but compared with == in equals.
     */
    public final int precision;
    public final int repeatCount;
    public final int networkCachePolicy;
    public final int diskCachePolicy;
    public final int memoryCachePolicy;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * list. Every argument is stored as given, with no checks or copies.
     */
    public ImageRequest(Context context, Object data, ImageTarget target, Bitmap.Config bitmapConfig,
            int precision, List transformations, DecoderSpec decoder, RequestParameters parameters, ScaleSpec scale,
            boolean allowConversionToBitmap, boolean allowHardware, boolean allowRgb565, boolean premultipliedAlpha,
            int networkCachePolicy, int diskCachePolicy, int memoryCachePolicy, ImageSource placeholder,
            ImageSource error, ImageSource fallback, ImageSource transitionFactory, SizeSource sizeResolver,
            RequestTags tag, int repeatCount, OptionsHolder lifecycleOwner, EventSink eventListener,
            ListenerHandle listener) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.bitmapConfig = bitmapConfig;
        this.precision = precision;
        this.transformations = transformations;
        this.decoder = decoder;
        this.parameters = parameters;
        this.scale = scale;
        this.allowConversionToBitmap = allowConversionToBitmap;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.premultipliedAlpha = premultipliedAlpha;
        this.networkCachePolicy = networkCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.memoryCachePolicy = memoryCachePolicy;
        this.placeholder = placeholder;
        this.error = error;
        this.fallback = fallback;
        this.transitionFactory = transitionFactory;
        this.sizeResolver = sizeResolver;
        this.tag = tag;
        this.repeatCount = repeatCount;
        this.lifecycleOwner = lifecycleOwner;
        this.eventListener = eventListener;
        this.listener = listener;
    }

    /**
     * Passes the request and its context to the builder.
     */
    public static ImageRequestBuilder newBuilder(ImageRequest request) {
        // Reading request.context throws NullPointerException if request is null.
        Context context = request.context;
        return new ImageRequestBuilder(request, context);
    }

    /**
     * Overflow wraps silently, as Java int arithmetic does.
     */
    @Override
    public final int hashCode() {
        // Every field except target is dereferenced here, so only target may be null when the hash
        // is taken.
        int hash = context.hashCode() * 31;
        // Example: if context hashes to 1 and data to 2, the first step gives 31 and this one
        // gives (2 + 31) * 31 = 1023. The later steps follow the same pattern.
        hash = (data.hashCode() + hash) * 31;
        ImageTarget target = this.target;
        // 923521 is 31^4, so this one step multiplies as four ×31 steps would. Likewise 961 is
        // 31^2, 29791 is 31^3, and -1807454463 is 31^8 after int overflow.
        hash = (hash + (target != null ? target.hashCode() : 0)) * 923521;
        // Bitmap.Config is an enum, whose hashCode is identity-based and can differ between runs,
        // so this hash should not be persisted.
        hash = (this.bitmapConfig.hashCode() + hash) * 961;
        hash = (SharedHelpers.ordinalHash(precision) + hash) * 29791;
        hash = (transformations.hashCode() + hash) * 31;
        // The decoder adds only its class's hash, which is constant, so two requests that differ
        // only in decoder hash alike. equals still tells them apart.
        hash = ((DecoderSpec.class.hashCode() + hash) * 31 + Arrays.hashCode(parameters.entries)) * 31;
        // Four nested combine calls fold the booleans in, innermost first:
        // allowConversionToBitmap, allowHardware, allowRgb565, premultipliedAlpha. scale
        // contributes scale.value's hash, not scale's own.
        hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                (scale.value.hashCode() + hash) * 31, 31, allowConversionToBitmap), 31, allowHardware), 31,
                allowRgb565), 31, premultipliedAlpha);
        hash = (SharedHelpers.ordinalHash(networkCachePolicy) + hash) * 31;
        hash = (SharedHelpers.ordinalHash(diskCachePolicy) + hash) * 31;
        hash = (SharedHelpers.ordinalHash(memoryCachePolicy) + hash) * 31;
        hash = (placeholder.hashCode() + hash) * 31;
        hash = (error.hashCode() + hash) * 31;
        hash = (fallback.hashCode() + hash) * 31;
        hash = (transitionFactory.hashCode() + hash) * 31;
        hash = (sizeResolver.hashCode() + hash) * 31;
        hash = (tag.hashCode() + hash) * 31;
        hash = (SharedHelpers.ordinalHash(repeatCount) + hash) * 31;
        // Only lifecycleOwner.values enters the hash, while equals compares the whole
        // lifecycleOwner.
        hash = (lifecycleOwner.values.hashCode() + hash) * -1807454463;
        hash = (eventListener.hashCode() + hash) * 31;
        // listener is added after the last multiply, so its hash is the lowest-weight term.
        return listener.hashCode() + hash;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns early. A null or non-ImageRequest argument fails instanceof and returns
        // false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageRequest)) {
            return false;
        }
        ImageRequest other = (ImageRequest) obj;
        // The && chain stops at the first mismatch, so later fields are not read once one differs.
        // data, scale, tag, lifecycleOwner and eventListener call equals on this side, so these
        // must be non-null here.
        Context otherContext = other.context;
        // bitmapConfig and the int fields are compared with ==. Bitmap.Config is an enum, so
        // identity is equality.
        return Checks.areEqual(this.context, otherContext) && data.equals(other.data)
                && Checks.areEqual(target, other.target) && this.bitmapConfig == other.bitmapConfig
                && precision == other.precision && Checks.areEqual(transformations, other.transformations)
                && Checks.areEqual(decoder, other.decoder) && Checks.areEqual(parameters, other.parameters)
                && scale.equals(other.scale) && allowConversionToBitmap == other.allowConversionToBitmap
                && allowHardware == other.allowHardware && allowRgb565 == other.allowRgb565
                && premultipliedAlpha == other.premultipliedAlpha && networkCachePolicy == other.networkCachePolicy
                && diskCachePolicy == other.diskCachePolicy && memoryCachePolicy == other.memoryCachePolicy
                && Checks.areEqual(placeholder, other.placeholder) && Checks.areEqual(error, other.error)
                && Checks.areEqual(this.fallback, other.fallback)
                && Checks.areEqual(transitionFactory, other.transitionFactory)
                && Checks.areEqual(sizeResolver, other.sizeResolver) && tag.equals(other.tag)
                && repeatCount == other.repeatCount && lifecycleOwner.equals(other.lifecycleOwner)
                && eventListener.equals(other.eventListener) && Checks.areEqual(listener, other.listener);
    }
}
