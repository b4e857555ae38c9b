/*
 * CoordinatorLayout behavior that places a scrolling child below an AppBarLayout header and lets
 * it overlap the header by up to maxOverlap. onMeasureChild gives the child the available height
 * plus the header's scroll range, so the header can scroll away fully. onLayoutChild places the
 * child under the header's bottom with margins, insets and gravity applied, then moves it up by
 * getOverlapOffset. The two bounds rects are reused fields, and overlapOffset records the child's
 * last offset from the header.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.WeakHashMap;

public abstract class OverlapHeaderBehavior extends BaseHeaderBehavior {

    public final Rect childBounds = new Rect();

    public final Rect outBounds = new Rect();
    /**
     * When this is zero, getOverlapOffset returns 0 and the child never overlaps the header.
     */
    public int maxOverlap;
    public int overlapOffset = 0;

    public OverlapHeaderBehavior() {
    }

    public OverlapHeaderBehavior(int i) {
        super(0);
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int layoutHeight = view.getLayoutParams().height;

        // Only MATCH_PARENT or WRAP_CONTENT heights are remeasured; a fixed height
        // returns false and the layout measures the child itself.
        if (layoutHeight != ViewGroup.LayoutParams.MATCH_PARENT && layoutHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }

        AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));

        // If no AppBarLayout header is found, this returns false and the layout measures the child
        // normally.
        if (appBarLayout == null) {
            return false;
        }

        // A zero size in the parent spec falls back to the coordinator's current height. A
        // positive size grows by the top and bottom insets when the app bar fits system windows.
        int headerHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (headerHeight > 0) {
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            boolean fitsSystemWindows = appBarLayout.getFitsSystemWindows();
            if (fitsSystemWindows) {
                WindowInsetsHolder insets = coordinatorLayout.getLastWindowInsets();

                if (insets != null) {
                    headerHeight += insets.getTopInset() + insets.getBottomInset();
                }
            }
        } else {
            headerHeight = coordinatorLayout.getHeight();
        }

        int totalScroll = appBarLayout.getTotalScrollRange();
        // Worked example: with available height 1000, scroll range 200 and app bar height 300, the
        // plain variant measures 1200 - 300 = 900. The search bar variant keeps 1200 and
        // translates up by 300.
        int offsetAmount = headerHeight + totalScroll;

        int measuredHeight = appBarLayout.getMeasuredHeight();

        // The search bar variant keeps the full height and shifts the view up instead
        if (this instanceof SearchBar.ScrollingViewBehavior) {
            view.setTranslationY(-measuredHeight);
        } else {
            view.setTranslationY(0.0f);
            offsetAmount -= measuredHeight;
        }

        // MATCH_PARENT gets EXACTLY and WRAP_CONTENT gets AT_MOST.
        coordinatorLayout.r(view, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(offsetAmount, layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        return true;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        View header = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));

        if (header != null) {
            LayoutParamsHolder layoutParams = (LayoutParamsHolder) view.getLayoutParams();

            Rect rect = this.childBounds;
            // The top sits at the header's bottom, and the bottom extends a full coordinator
            // height below the header, minus padding and margins.
            rect.set(
                    coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin,
                    header.getBottom() + layoutParams.topMargin,
                    coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight() - layoutParams.rightMargin,
                    (coordinatorLayout.getHeight() + header.getBottom()) - coordinatorLayout.getPaddingBottom() - layoutParams.bottomMargin);

            WindowInsetsHolder insets = coordinatorLayout.getLastWindowInsets();
            if (insets != null) {
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                // Horizontal insets are applied only when the coordinator fits system windows and
                // the child does not.
                if (coordinatorLayout.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
                    rect.left += insets.getLeftInset();
                    rect.right -= insets.getRightInset();
                }
            }

            int gravity = layoutParams.gravity;

            // No gravity set falls back to TOP | START.
            if (gravity == 0) {
                gravity = Gravity.TOP | Gravity.START;
            }

            Rect outRect = this.outBounds;
            Gravity.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), rect, outRect, layoutDirection);
            int overlap = getOverlapOffset(header);

            // The overlap is subtracted from both the top and the bottom, so the child keeps its
            // height while moving up over the header.
            view.layout(outRect.left, outRect.top - overlap, outRect.right, outRect.bottom - overlap);
            // Records the distance from the header's bottom to the gravity-placed top before the
            // overlap shift.
            this.overlapOffset = outRect.top - header.getBottom();
        } else {
            // With no header, layout is handed to coordinatorLayout and the recorded offset is
            // reset to 0.
            coordinatorLayout.q(view, layoutDirection);

            this.overlapOffset = 0;
        }
    }

    /**
     * Scales maxOverlap by a factor f computed from the app bar's scroll ranges. The product f *
     * maxOverlap is truncated to an int and passed to qb1.r together with the bounds 0 and
     * maxOverlap.
     */
    public final int getOverlapOffset(View view) {
        if (this.maxOverlap == 0) {
            return 0;
        }

        float f = 0.0f;

        if (view instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) view;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
            BehaviorHolder behavior = ((LayoutParamsHolder) appBarLayout.getLayoutParams()).behavior;

            // A behavior that is not an AppBarLayout.BaseBehavior contributes 0, which gives f = 1
            // when the remaining range is nonzero.
            int u = (behavior instanceof AppBarLayout.BaseBehavior) ? ((AppBarLayout.BaseBehavior) behavior).u() : 0;

            // When neither condition holds, f stays 0 and the overlap is passed as 0.
            if (downNestedPreScrollRange == 0 || totalScrollRange + u > downNestedPreScrollRange) {
                totalScrollRange -= downNestedPreScrollRange;

                if (totalScrollRange != 0) {
                    // Worked example: with total 300, down range 0 and u = -150, f = 1 - 0.5 =
                    // 0.5. With maxOverlap 40 this gives 20. A zero remaining range is skipped to
                    // avoid dividing by zero.
                    f = 1.0f + ((float) u / totalScrollRange);
                }
            }
        }

        int i4 = this.maxOverlap;
        return qb1.r((int) (f * i4), 0, i4);
    }
}
