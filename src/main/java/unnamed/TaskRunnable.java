/*
 * Runs a generation worker's loop on a background thread. It waits up to 5000 ms for the worker's
 * publish latch, calls generate until it returns something other than 0 or the worker is
 * cancelled, then reports a final status to the listener and calls onFinished.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object payload;
public TaskRunnable(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object payload = this.payload;
      switch (kind) {
         case 10: {
            GenerationWorker worker = (GenerationWorker) payload;
            int status = 0;
            int finalStatus;
            try {
               try {
                  // A timeout or an interrupt while waiting marks the worker cancelled, so
                  // generation never starts.
                  if (!worker.publishLatch.await(5000L, TimeUnit.MILLISECONDS)) {
                     Log.w("GenerationWorker", "worker " + worker.id + " publish timeout; bailing");
                     worker.cancelled = true;
                  }
               } catch (InterruptedException interrupted) {
                  worker.cancelled = true;
               }
               generation: {
                  if (!worker.cancelled) {
                     Ref.ObjectRef ref = new Ref.ObjectRef();
                     // One callback and its shared ref serve every generate call in the loop.
                     GenerationCallback callback = new GenerationCallback(ref, worker);
                     int result;
                     do {
                        if (worker.cancelled) {
                           break generation;
                        }
                        result = worker.session.generate(callback);
                     } while (result == 0);
                     // Result 1 ends normally and leaves status 0; any other value that ends the
                     // loop becomes the status, e.g. 0, 0, 7 gives 7.
                     if (result != 1) {
                        status = result;
                     }
                  }
               }
               // Cancellation wins over any status, so a worker cancelled mid-loop reports -1.
               finalStatus = worker.cancelled ? -1 : status;
            } catch (Throwable error) {
               try {
                  Log.e("GenerationWorker", "generation worker " + worker.id + " crashed", error);
               } catch (Throwable logFailure) {
                  try {
                     worker.listener.onGenerationFinished(status);
                  } catch (RemoteException ignored) {}
                  worker.onFinished.invoke(worker.id, worker);
                  throw logFailure;
               }
               try {
                  // -2 marks a crash; a RemoteException from the listener is dropped so onFinished
                  // still runs.
                  worker.listener.onGenerationFinished(-2);
               } catch (RemoteException ignored) {}
               worker.onFinished.invoke(worker.id, worker);
               return;
            }
            try {
               worker.listener.onGenerationFinished(finalStatus);
            } catch (RemoteException ignored) {}
            worker.onFinished.invoke(worker.id, worker);
            return;
         }
         default:
            throw new IllegalArgumentException("Unknown kind " + kind);
      }
   }
}
