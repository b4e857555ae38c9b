/*
 * Deferred job chosen by kind. Kind 0 hands the value to the receiver stored on a job, if there is
 * one. Kind 1 notifies init listeners of success or failure. Any other kind passes the value and
 * list to the layout manager of a RecyclerView, logging an error when none is set.
 */
package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final int value;

   public DispatchRunnable(int value, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   /**
    * The list must not be null; it is copied here, so listeners added after construction are not
    * notified.
    */
   public DispatchRunnable(List list, int loadState, Throwable error) {
      this.kind = 1;
      RuntimeSupport.checkNotNull("initCallbacks cannot be null", list);
      this.target = new ArrayList(list);
      this.value = loadState;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Job job = (Job) this.target;
            CoroutineIntrinsics receiver = (CoroutineIntrinsics) job.f;
            // A missing receiver makes the run do nothing.
            if (receiver != null) {
               receiver.V(this.value);
               break;
            }
            break;
         case 1:
            ArrayList listeners = (ArrayList) this.target;
            int size = listeners.size();
            int i = 0;
            int loadState = this.value;
            // Only load state 1 counts as success; any other value calls onFailed on every
            // listener.
            if (loadState == 1) {
               while (i < size) {
                  ((InitListener) listeners.get(i)).onInitialized();
                  i++;
               }
            } else {
               while (i < size) {
                  ((InitListener) listeners.get(i)).onFailed();
                  i++;
               }
            }
            break;
         default:
            ListScrollHost host = (ListScrollHost) this.target;
            RecyclerView recyclerView = host.recyclerView;
            if (!recyclerView.y) {
               LayoutManager layoutManager = recyclerView.p;
               if (layoutManager == null) {
                  Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
               } else {
                  // Without a layout manager only the log entry above is written.
                  layoutManager.x0(recyclerView, this.value);
               }
            }
            break;
      }
   }
}
