/*
 * Builds rectangular outlines for a packed size, choosing the shape from kind. Kinds 0 and 1
 * stretch the rectangle by an extension taken from density.Q(sx.a): kind 0 on the top and bottom,
 * kind 1 on the left and right. Any other kind uses the plain rectangle from 0 to the size.
 */
package unnamed;

public final class OutlineShape implements px2 {

    public final int kind;


    public OutlineShape(int kind) {
        this.kind = kind;
    }

    public static final OutlineShape horizontalScrollClip = new OutlineShape(0);
    public static final OutlineShape verticalScrollClip = new OutlineShape(1);

    @Override
    public final f81 a(long size, gg1 layoutDirection, ScreenDensity density) {
        switch (this.kind) {
            default -> {
                return new u72(bb1.c(0L, size));
            }
            case 0 -> {
                final float extension = density.Q(sx.a);
                // size packs the width's float bits in the high 32 bits and the height's float
                // bits in the low 32, so this rectangle spans vertically from -extension to height
                // + extension.
                lj2 rect = new lj2(0.0F, -extension, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)) + extension);
                return new u72(rect);
            }
            case 1 -> {
                final float extension = density.Q(sx.a);
                lj2 rect = new lj2(-extension, 0.0F, Float.intBitsToFloat((int) (size >> 32)) + extension, Float.intBitsToFloat((int) (size & 4294967295L)));
                return new u72(rect);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 2 leaves the switch and reports "RectangleShape"; every other kind uses the
            // default toString.
            case 2 -> {
            }
            default -> {
                return super.toString();
            }
        }
        return "RectangleShape";
    }

}
