package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.WeakHashMap;

public abstract class OverlapHeaderBehavior extends BaseHeaderBehavior {

    public final Rect childBounds = new Rect();

    public final Rect outBounds = new Rect();
    public int maxOverlap;
    public int overlapOffset = 0;

    public OverlapHeaderBehavior() {
    }

    public OverlapHeaderBehavior(int i) {
        super(0);
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        int overlapAnchorOffset = view.getLayoutParams().height;

        // Only MATCH_PARENT (-1) or WRAP_CONTENT (-2) heights are remeasured; a fixed height
        // returns false and the layout measures the child itself.
        if (overlapAnchorOffset != -1 && overlapAnchorOffset != -2) {
            return false;
        }

        AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));

        if (appBarLayout == null) {
            return false;
        }

        // A given size grows by the top and bottom insets when the app bar fits system windows; an
        // unspecified size (0) falls back to the layout's height.
        int headerHeight = View.MeasureSpec.getSize(i3);
        if (headerHeight > 0) {
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            boolean z = appBarLayout.getFitsSystemWindows();
            if (z) {
                WindowInsetsHolder insets = coordinatorLayout.getLastWindowInsets();

                if (insets != null) {
                    headerHeight += insets.getTopInset() + insets.getBottomInset();
                }
            }
        } else {
            headerHeight = coordinatorLayout.getHeight();
        }

        int totalScroll = appBarLayout.getTotalScrollRange();
        // Example: 800 available plus 200 scroll range gives 1000, minus a 300 app bar height
        // gives 700.
        int offsetAmount = headerHeight + totalScroll;

        int measuredHeight = appBarLayout.getMeasuredHeight();

        // The search bar variant keeps the full height and shifts the view up instead
        if (this instanceof SearchBar.ScrollingViewBehavior) {
            view.setTranslationY(-measuredHeight);
        } else {
            view.setTranslationY(0.0f);
            offsetAmount -= measuredHeight;
        }

        // MATCH_PARENT gets EXACTLY (1073741824) and WRAP_CONTENT gets AT_MOST
        // (Integer.MIN_VALUE).
        coordinatorLayout.r(view, i, i2, View.MeasureSpec.makeMeasureSpec(offsetAmount, overlapAnchorOffset == -1 ? 1073741824 : Integer.MIN_VALUE));
        return true;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        View header = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));

        if (header != null) {
            LayoutParamsHolder layoutParams = (LayoutParamsHolder) view.getLayoutParams();

            Rect rect = this.childBounds;
            // The child starts at the header's bottom, inside the padding and margins. Its bottom
            // is pushed down by the same amount, so it keeps the full layout height.
            rect.set(
                    coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin,
                    header.getBottom() + layoutParams.topMargin,
                    coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight() - layoutParams.rightMargin,
                    (coordinatorLayout.getHeight() + header.getBottom()) - coordinatorLayout.getPaddingBottom() - layoutParams.bottomMargin);

            WindowInsetsHolder insets = coordinatorLayout.getLastWindowInsets();
            if (insets != null) {
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                if (coordinatorLayout.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
                    rect.left += insets.getLeftInset();
                    rect.right -= insets.getRightInset();
                }
            }

            int i2 = layoutParams.gravity;

            // No gravity set falls back to TOP | START (8388659).
            if (i2 == 0) {
                i2 = 8388659;
            }

            Rect rect2 = this.outBounds;
            Gravity.apply(i2, view.getMeasuredWidth(), view.getMeasuredHeight(), rect, rect2, i);
            int u = getOverlapOffset(header);

            // The child is shifted up by the current overlap. overlapOffset stores the gap before
            // that shift.
            view.layout(rect2.left, rect2.top - u, rect2.right, rect2.bottom - u);
            this.overlapOffset = rect2.top - header.getBottom();
        } else {
            // Without a header the default layout is used and the stored offset is cleared.
            coordinatorLayout.q(view, i);

            this.overlapOffset = 0;
        }
    }

    /**
     * Returns a value clamped to 0..maxOverlap. For example, a range of 200 and u of -50 give f
     * 0.75, so maxOverlap 40 yields 30.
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

            int u = (behavior instanceof AppBarLayout.BaseBehavior) ? ((AppBarLayout.BaseBehavior) behavior).u() : 0;

            // Zero range left after subtracting the down pre-scroll range keeps f at 0 and avoids
            // dividing by zero.
            if (downNestedPreScrollRange == 0 || totalScrollRange + u > downNestedPreScrollRange) {
                totalScrollRange -= downNestedPreScrollRange;

                if (totalScrollRange != 0) {
                    f = 1.0f + ((float) u / totalScrollRange);
                }
            }
        }

        int i4 = this.maxOverlap;
        return qb1.r((int) (f * i4), 0, i4);
    }
}
