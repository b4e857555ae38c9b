/*
 * Holds two float spacing constants, both set to 24 once when the class initializes.
 */
package unnamed;

public abstract class DefaultSpacing {
    public static final float defaultSpacing;
    public static final float minSpacing;

    static {
        float base = bm0.a;
        defaultSpacing = 24.0F;
        // minSpacing always equals defaultSpacing, 24.
        minSpacing = defaultSpacing;
    }
}
