/*
 * Static helpers for top-bar color defaults and a composer-derived brush. The colors are memoised
 * on the SchemeColors instance, while the brush is built fresh on every call.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class ComposeHelpers {
    /**
     * Read once from tf.a when the class is initialised.
     */
    public static final float defaultAlpha = tf.a;

    /**
     * Built once per colors instance and cached in colors.c0; later calls return the same object.
     */
    public static TopBarColors getOrCreateDefaults(SchemeColors colors) {
        TopBarColors defaults = colors.c0;
        if (defaults == null) {
            defaults = new TopBarColors(uy.d(colors, uf.a), uy.d(colors, uf.c), uy.d(colors, uf.b), uy.d(colors, uf.e), uy.d(colors, uf.f), uy.d(colors, uf.d));
            colors.c0 = defaults;
        }
        return defaults;
    }

    public static zl1 rememberDefaultBrush(j20 composer) {
        WeakHashMap cache = fv3.w;
        fd first = xq3.e(composer).g;
        fd second = xq3.e(composer).b;
        return new zl1(new ro3(first, second), aa1.g | 16);
    }
}
