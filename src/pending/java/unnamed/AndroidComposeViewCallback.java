/*
 * One-argument callback whose behavior depends on branch. Branch 0 forwards an AccessibilityEvent
 * through the parent of owner.h and returns that parent's answer. Any other branch, for an rr2
 * node contained in its own f, passes the node, owner.R and a new c4 built from the node and owner
 * to owner.h's snapshot observer.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;
import kotlin.Unit;

public final class AndroidComposeViewCallback extends wf1 implements ResultCallback {

    public final int branch;
    public final g8 owner;

    public AndroidComposeViewCallback(final g8 owner, int branch) {
        super(1);
        this.branch = branch;
        this.owner = owner;
    }

    /**
     * Branch 0 needs owner.h to have a parent, because the event is sent through it and its result
     * is returned. Other branches always return Unit.INSTANCE.
     */
    @Override
    public final Object d(final Object o) {
        switch (this.branch) {
            case 0: {
                final AccessibilityEvent event = (AccessibilityEvent)o;
                final g8 owner = this.owner;
                return owner.h.getParent().requestSendAccessibilityEvent(owner.h, event);
            }
            default: {
                final rr2 node = (rr2)o;
                // A node missing from node.f is skipped, and Unit.INSTANCE is still returned.
                if (node.f.contains(node)) {
                    final g8 owner = this.owner;
                    final n82 snapshotObserver = owner.h.getSnapshotObserver();
                    final AndroidComposeViewCallback callback = owner.R;
                    final c4 task = new c4(2, node, owner);
                    snapshotObserver.a.c(node, callback, task);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
