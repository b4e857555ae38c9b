/*
 * No-argument action that works on a HostView according to its kind. Kind 0 returns the result of
 * ViewHelpers.resolveFor, kind 1 reacts to the last hover event, and every other kind returns
 * HostView.refresh.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

public final class ViewTask extends LambdaBase implements Action {
    public final int kind;
    public final HostView view;

    public ViewTask(HostView view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object run() {
        int i = this.kind;
        VoidResult unit = VoidResult.INSTANCE;

        switch (i) {
            case 0:
                return ViewHelpers.resolveFor(this.view);
            case 1:
                HostView hostView = this.view;
                MotionEvent motionEvent = hostView.lastHoverEvent;
                if (motionEvent != null) {
                    int actionMasked = motionEvent.getActionMasked();
                    // Only hover move or hover enter records the current uptime and posts
                    // hoverExitTask. Any other action, or a missing event, does nothing.
                    if (actionMasked == MotionEvent.ACTION_HOVER_MOVE || actionMasked == MotionEvent.ACTION_HOVER_ENTER) {
                        hostView.lastHoverTime = SystemClock.uptimeMillis();
                        hostView.post(hostView.hoverExitTask);
                    }
                }
                return unit;
            default:
                return HostView.refresh(this.view);
        }
    }
}
