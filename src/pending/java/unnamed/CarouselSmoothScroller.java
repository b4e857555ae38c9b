/*
 * Smooth scroller whose behaviour depends on kind, which is fixed by the constructor that ran.
 * Kind 0 returns zero for both make-visible offsets and null for the direction vector, but keeps
 * the base scroll speed. Kind 1 keeps the base offsets and vector, and changes only the speed to
 * 100 ms per inch.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearScroller {
    /**
     * 0 from the carousel constructor, 1 from the context-only one.
     */
    public final int kind;

    /**
     * The layout manager argument is not stored; this constructor only sets kind to 0.
     */
    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.kind = 0;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (this.kind) {
            case 0:
                // Kind 0 adds no offset to bring a view into view.
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (this.kind) {
            // Kind 0 gives no vertical offset either, matching the horizontal case.
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.kind) {
            case 1:
                // 100 ms per inch: at densityDpi 400 this is 0.25 ms per pixel.
                return 100.0f / ((float) displayMetrics.densityDpi);
            // Kind 0 keeps the base speed.
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (this.kind) {
            case 0:
                // Kind 0 gives no direction vector.
                return null;
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }

    /**
     * Kind 1 changes only the speed per pixel.
     */
    public CarouselSmoothScroller(Context context) {
        super(context);
        this.kind = 1;
    }
}
