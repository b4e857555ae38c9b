/*
 * Common base for image load outcomes, each exposing the request behind it.
 */
package unnamed;

/**
 * Subclasses supply the request that produced the result.
 */
public abstract class ImageResult {
    public abstract ImageRequest getRequest();
}
