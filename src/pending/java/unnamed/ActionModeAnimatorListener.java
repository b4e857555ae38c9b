/*
 * One listener class serves two callbacks, chosen by the index given at construction. Index 0
 * resets translations when H is set, then sets w to GONE and not transitioning. It also calls D.o
 * with C and clears both, then passes v to tr3.b when v exists. Any other index just asks w to lay
 * out again. Both paths clear L first.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeAnimatorListener extends na1 {
    public final int index;
    public final hu3 owner;

    public ActionModeAnimatorListener(hu3 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void a() {
        int index = this.index;
        hu3 actionBar = this.owner;
        switch (index) {
            case 0:
                if (actionBar.H) {
                    View view = actionBar.z;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        actionBar.w.setTranslationY(0.0f);
                    }
                }
                actionBar.w.setVisibility(View.GONE);
                actionBar.w.setTransitioning(false);
                actionBar.L = null;
                yw3 callback = actionBar.D;
                // C and D are cleared only after o has received C, so a second run of a() skips
                // the callback.
                if (callback != null) {
                    callback.o(actionBar.C);
                    actionBar.C = null;
                    actionBar.D = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBar.v;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap viewMap = cs3.a;
                    tr3.b(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                actionBar.L = null;
                actionBar.w.requestLayout();
                return;
        }
    }
}
