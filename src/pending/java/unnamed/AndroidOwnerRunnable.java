/*
 * Runnable with two modes over an AndroidOwner. Mode 0 drains the owner's out-of-frame queue
 * inside a trace section. Any other mode clears the hover-exit flag and dispatches the stored
 * hover-exit motion event.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidOwnerRunnable implements Runnable {
    public final int mode;
    public final AndroidOwner owner;


    public AndroidOwnerRunnable(AndroidOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AndroidOwner androidComposeView = this.owner;

                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Actions are taken from the end of the queue. Emptiness is checked again
                    // before each one, so actions queued during the loop also run before it ends.
                    while (!androidComposeView.outOfFrameQueue.isEmpty()) {
                        ((Action) androidComposeView.outOfFrameQueue.removeLast()).run();
                    }
                } finally {
                    // The trace section is closed even when an action throws.
                    Trace.endSection();
                }
                return;
            default:
                AndroidOwner androidComposeView2 = this.owner;
                // The flag is reset before dispatch. checkNotNull throws if no event has been
                // stored.
                androidComposeView2.hoverExitPending = false;
                MotionEvent motionEvent = androidComposeView2.pendingHoverExit;
                Intrinsics.checkNotNull(motionEvent);

                // The stored event must still be ACTION_HOVER_EXIT, or this throws.
                if (!(motionEvent.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT)) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }

                androidComposeView2.dispatchMotionEvent(motionEvent);
        }
    }
}
