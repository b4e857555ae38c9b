/*
 * A single Function1 acts as one of three callbacks over the same fe3, chosen by kind. Kind 0
 * ignores its argument and returns a new n8 over the layout. Kind 1 calls r on the layout and
 * returns Unit. Every other kind takes coordinates, builds the selection's rectangle from the two
 * handle positions and the line tops at the selection's ends, and converts that rectangle into the
 * coordinates passed in. layout.d is read again at each step rather than cached, so each step sees
 * the field's current value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callbacks of {@link fe3}, selected by {@code kind}. */
public final class SelectionManagerCallback implements Function1<Object, Object> {

    /**
     * Only 0 and 1 have their own branches; every other value takes the bounds branch.
     */
    public final int kind;
    public final fe3 layout;

    public SelectionManagerCallback(fe3 layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public Object d(Object argument) {
        int kind = this.kind;
        fe3 layout = this.layout;
        switch (kind) {
            case 0:
            {
                ug0 drawScope = (ug0) argument;
                // drawScope is not used; this always returns a new n8 wrapping the layout.
                return new n8(7, layout);
            }
            case 1:
            {
                q42 it = (q42) argument;
                layout.r();
                return Unit.INSTANCE;
            }
            default: {
                // Bounds of the selection, converted between coordinate systems.
                fg1 coordinates = (fg1) argument;
                el1 layoutResult = layout.d;
                lj2 bounds;
                if (layoutResult != null) {
                    // A result whose p flag is set counts as absent, and the bounds become lj2.e.
                    if (layoutResult.p) {
                        layoutResult = null;
                    }
                    if (layoutResult != null) {
                        t42 transformedText = layout.b;
                        long selection = layout.n().b;
                        int ignored = pf3.c;
                        // The selection packs its start in the upper 32 bits and its end in the
                        // lower 32. For example, 0x0000000300000007 gives start 3 and end 7, each
                        // then mapped through b.c.
                        int startOffset = transformedText.c((int) (selection >> 32));
                        // The end offset reads n() again instead of reusing selection, keeping
                        // only the low 32 bits.
                        int endOffset = layout.b.c((int) (layout.n().b & 0xffffffffL));

                        el1 startRoot = layout.d;
                        long endHandle = 0L;
                        fg1 startCoordinates;
                        long startHandle;
                        if (startRoot != null && (startCoordinates = startRoot.c()) != null) {
                            // Handle positions are packed with x as float bits in the upper half
                            // and y in the lower half. Missing coordinates leave 0L, which is (0,
                            // 0).
                            startHandle = startCoordinates.M(layout.l(true));
                        } else {
                            startHandle = 0L;
                        }
                        el1 endRoot = layout.d;
                        if (endRoot != null) {
                            fg1 endCoordinates = endRoot.c();
                            if (endCoordinates != null) {
                                endHandle = endCoordinates.M(layout.l(false));
                            }
                        }

                        el1 startLineRoot = layout.d;
                        float endYCoordinate = 0.0F;
                        fg1 startLineCoordinates;
                        float startYCoordinate;
                        if (startLineRoot != null && (startLineCoordinates = startLineRoot.c()) != null) {
                            gf3 textLayoutResult = layoutResult.d();
                            float lineTop = textLayoutResult != null ? textLayoutResult.a.c(startOffset).b : 0.0F;
                            // Packs (0, lineTop), converts it with M, and keeps only the y half. A
                            // missing text layout gives a line top of 0.
                            startYCoordinate = Float.intBitsToFloat((int) (startLineCoordinates.M(
                                    (long) Float.floatToRawIntBits(0.0F) << 32
                                            | Float.floatToRawIntBits(lineTop) & 0xffffffffL) & 0xffffffffL));
                        } else {
                            startYCoordinate = 0.0F;
                        }
                        el1 endLineRoot = layout.d;
                        if (endLineRoot != null) {
                            fg1 endLineCoordinates = endLineRoot.c();
                            if (endLineCoordinates != null) {
                                gf3 textLayoutResult = layoutResult.d();
                                float lineTop = textLayoutResult != null ? textLayoutResult.a.c(endOffset).b : 0.0F;
                                // For example, a lineTop of 12 packs to 0x0000000041400000 before
                                // conversion, and the y half of the converted value becomes
                                // endYCoordinate.
                                endYCoordinate = Float.intBitsToFloat((int) (endLineCoordinates.M(
                                        (long) Float.floatToRawIntBits(0.0F) << 32
                                                | Float.floatToRawIntBits(lineTop) & 0xffffffffL) & 0xffffffffL));
                            }
                        }

                        // find min/max from two values.
                        int startXBits = (int) (startHandle >> 32);
                        float startXCoordinate = Float.intBitsToFloat(startXBits);
                        int endXBits = (int) (endHandle >> 32);
                        // Taking min and max keeps left ≤ right and top ≤ bottom when the
                        // selection runs backwards.
                        float left = Math.min(startXCoordinate, Float.intBitsToFloat(endXBits));
                        // For example, a start handle at x 40 and an end handle at x 10 give left
                        // 10 and right 40.
                        float right = Math.max(Float.intBitsToFloat(startXBits), Float.intBitsToFloat(endXBits));
                        float top = Math.min(startYCoordinate, endYCoordinate);
                        // The bottom starts from the larger handle y, taken from the lower 32 bits
                        // of each packed handle.
                        float maxY = Math.max(Float.intBitsToFloat((int) (startHandle & 0xffffffffL)),
                                Float.intBitsToFloat((int) (endHandle & 0xffffffffL)));
                        // For example, with g.d() at 2 and the lower handle at y = 100, the bottom
                        // is 100 + 50 = 150.
                        float bottom = layoutResult.a.g.d() * 25 + maxY;
                        bounds = new lj2(left, top, right, bottom);
                    } else {
                        bounds = lj2.e;
                    }
                } else {
                    // Without a layout result the bounds are lj2.e, and they are still converted
                    // below when the layout has coordinates.
                    bounds = lj2.e;
                }
                el1 root = layout.d;
                if (root != null) {
                    fg1 layoutCoordinates = root.c();
                    if (layoutCoordinates != null) {
                        // Converts the bounds from the layout's coordinates into the coordinates
                        // passed in. If the layout has no coordinates, this returns null.
                        return m8.R(bounds, layoutCoordinates, coordinates);
                    }
                }

                // Null means the layout had no coordinates, so the caller gets no rectangle at all
                // rather than lj2.e.
                return null;
            }
        }
    }
}
