package unnamed;

/**
 * Subclasses supply the ImageRequestOptions used as the shape.
 */
public abstract class ShapeProvider {
    public abstract ImageRequestOptions createShape();
}
