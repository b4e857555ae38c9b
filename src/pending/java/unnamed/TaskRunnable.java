/*
 * Runs one of many small UI jobs, chosen by kind, acting on payload, which each case casts to the
 * type it needs. A payload of the wrong type for its kind throws ClassCastException. The jobs
 * include traced layout and semantics passes, content-capture diffing, finishing an action mode,
 * and building an emoji font repository from a font request. Others send lifecycle pause and stop
 * events, settle a side sheet, or show, hide and restart the soft keyboard from a queue of
 * commands. Each case returns once its work is done.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.MappedByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlin.NoWhenBranchMatchedException;

/**
 * Both fields are final, so the same object can be posted more than once and each run repeats the
 * same case.
 */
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
         case 0: {
            g8 delegate = (g8) payload;
            Trace.beginSection("measureAndLayout");
            try {
               // The call is wrapped in try/finally so the trace section is closed even if it
               // throws.
               delegate.h.s(true);
            } finally {
               Trace.endSection();
            }
            Trace.beginSection("checkForSemanticsChanges");
            try {
               delegate.n();
            } finally {
               Trace.endSection();
            }
            // N is cleared only after both traced passes return. An exception in either leaves it
            // set.
            delegate.N = false;
            return;
         }
         case 1: {
            x8 capture = (x8) payload;
            // When f() returns false, nothing below runs, not even s(true) on the view.
            boolean enabled = capture.f();
            z7 view = capture.e;
            if (enabled) {
               Trace.beginSection("ContentCapture:changeChecker");
               try {
                  view.s(true);
                  ub1 previous = capture.p;
                  int[] keys = previous.b;
                  long[] metadata = previous.a;
                  // For example, a metadata array of 3 words gives lastGroup 1, so groups 0 and 1
                  // are walked. An array shorter than 2 words gives a negative value, and nothing
                  // is walked.
                  int lastGroup = metadata.length - 2;
                  // Walks the occupied slots of the set, eight control bytes per metadata word.
                  if (lastGroup >= 0) {
                     int group = 0;
                     while (true) {
                        long word = metadata[group];
                        // A group is skipped when every control byte has its top bit set and its
                        // bottom bit clear, for example all eight bytes equal to 0x80. A single
                        // byte below 128 makes the test pass.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                           // Every group before the last yields 8 slots. The last one yields 7,
                           // e.g. group == lastGroup gives 8 - 1.
                           int slots = 8 - (~(group - lastGroup) >>> 31);
                           for (int slot = 0; slot < slots; slot++) {
                              // The low byte of the word is the control byte for the current slot,
                              // and a value below 128 marks an occupied slot. Shifting by 8 moves
                              // to the next one.
                              if ((0xffL & word) < 128L) {
                                 int id = keys[(group << 3) + slot];
                                 // Every id that is in the previous set but not accepted by d()
                                 // gets a VIEW_DISAPPEAR event queued before the appear pass runs.
                                 if (!capture.d().a(id)) {
                                    capture.h.add(new o50(id, capture.o, p50.VIEW_DISAPPEAR, null));
                                    // capture.l.f(Unit) is called once for each disappeared id,
                                    // not once per pass.
                                    capture.l.f(Unit.INSTANCE);
                                 }
                              }
                              word >>= 8;
                           }
                           // Only the last group yields fewer than 8 slots, so both this break and
                           // the one below end the walk at that group.
                           if (slots != 8) {
                              break;
                           }
                        }
                        if (group == lastGroup) {
                           break;
                        }
                        group++;
                     }
                  }
                  Trace.beginSection("ContentCapture:sendAppearEvents");
                  try {
                     capture.h(view.getSemanticsOwner().a(), capture.q);
                  } finally {
                     Trace.endSection();
                  }
                  capture.c(capture.d());
                  capture.k();
                  // r is cleared only when capture is enabled. A disabled run leaves it unchanged.
                  capture.r = false;
               } finally {
                  Trace.endSection();
               }
            }
            return;
         }
         case 2: {
            // h may be null, in which case nothing is finished.
            ActionMode actionMode = ((mc) payload).h;
            if (actionMode != null) {
               actionMode.finish();
            }
            return;
         }
         case 3:
            ((CarouselLayoutManager) payload).l0();
            return;
         case 4:
            ((ix) payload).s(true);
            return;
         case 5: {
            m00 reporter = (m00) payload;
            Runnable pending = reporter.f;
            if (pending != null) {
               pending.run();
               // f is cleared only after the runnable returns; if it throws, f stays set.
               reporter.f = null;
            }
            return;
         }
         case 6:
            r00.a((r00) payload);
            return;
         case 7: {
            uk0 delegate = (uk0) payload;
            // The popup state is read once and used for both s() and m, so the two always agree.
            boolean popupShowing = delegate.h.isPopupShowing();
            delegate.s(popupShowing);
            delegate.m = popupShowing;
            return;
         }
         case 8: {
            iw0 loader = (iw0) payload;
            // A null callback under loader.d means nothing is waiting, so no font is fetched.
            synchronized (loader.d) {
               if (loader.h == null) {
                  return;
               }
            }
            try {
               cx0 fontInfo = loader.c();
               int resultCode = fontInfo.e;
               if (resultCode == 2) {
                  synchronized (loader.d) {}
               }
               // A nonzero result becomes an exception. The catch below hands it to callback.V,
               // and loader.b() still runs.
               if (resultCode != 0) {
                  throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
               }
               d93 repo;
               try {
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                  oq0 helper = loader.c;
                  Context context = loader.a;
                  helper.getClass();
                  Typeface typeface = vn3.a(context, new cx0[]{fontInfo}, 0);
                  MappedByteBuffer buffer = aa1.x(loader.a, fontInfo.a);
                  // A missing buffer or a missing typeface fails the whole load, and the outer
                  // catch reports it to the callback.
                  if (buffer == null || typeface == null) {
                     throw new RuntimeException("Unable to open file.");
                  }
                  try {
                     Trace.beginSection("EmojiCompat.MetadataRepo.create");
                     // The repository is built from the typeface and the parsed buffer inside
                     // nested trace sections, each of which is closed in a finally block.
                     repo = new d93(typeface, q91.P(buffer));
                  } finally {
                     Trace.endSection();
                  }
               } finally {
                  Trace.endSection();
               }
               // The callback is re-read under the same lock as the early check, and the call is
               // skipped if it became null meanwhile.
               synchronized (loader.d) {
                  hb0 callback = loader.h;
                  if (callback != null) {
                     callback.Y(repo);
                  }
               }
               // b() runs after the success callback, outside the lock.
               loader.b();
            } catch (Throwable error) {
               synchronized (loader.d) {
                  hb0 callback = loader.h;
                  if (callback != null) {
                     callback.V(error);
                  }
               }
               loader.b();
            }
            return;
         }
         case 9: {
            vx0 fragment = (vx0) payload;
            cz0 owner = fragment.S;
            Bundle savedState = fragment.h;
            owner.j.s(savedState);
            // The bundle is dropped after being handed over, so a second run passes null.
            fragment.h = null;
            return;
         }
         case 11:
            ((yd1) payload).v();
            return;
         case 12: {
            Job job = (Job) payload;
            if (job != null) {
               // A null payload does nothing; otherwise job.e is called with a null argument.
               job.e(null);
            }
            return;
         }
         case 13: {
            nf2 processOwner = (nf2) payload;
            tl1 registry = processOwner.j;
            // ON_STOP is sent only once g is set, so it never goes out on this path unless a pause
            // was dispatched before it.
            if (processOwner.f == 0) {
               // g records that ON_PAUSE was sent, and h records, below, that ON_STOP was sent.
               processOwner.g = true;
               registry.Y(ll1.ON_PAUSE);
            }
            if (processOwner.e == 0 && processOwner.g) {
               registry.Y(ll1.ON_STOP);
               processOwner.h = true;
            }
            return;
         }
         case 14:
            ((ih2) payload).e();
            return;
         case 15:
            qn2.a((qn2) payload);
            return;
         case 16: {
            vn2 tracker = (vn2) payload;
            boolean hasObservers = tracker.c > 0;
            // The flag is claimed before observers are checked. At most one launch comes from this
            // path, and only if c was positive at that moment.
            if (tracker.p.compareAndSet(false, true) && hasObservers) {
               CoroutineScopes.launch(tracker.l.i(), tracker.s, null, new fo2(tracker, null, 0), 2);
            }
            return;
         }
         case 17: {
            rp settleCallback = (rp) payload;
            // c is cleared first. The branches below may then run a(b) again.
            settleCallback.c = false;
            SideSheetBehavior behavior = (SideSheetBehavior) settleCallback.e;
            fs3 dragHelper = behavior.i;
            if (dragHelper != null && dragHelper.f()) {
               settleCallback.a(settleCallback.b);
            } else if (behavior.h == 2) {
               // When there is no drag helper, or it reports false, a behavior whose h equals 2 is
               // given b through s().
               behavior.s(settleCallback.b);
            }
            return;
         }
         case 18:
            ((TextInputLayout) payload).h.requestLayout();
            return;
         default: {
            xe3 inputService = (xe3) payload;
            oi inputMethod = inputService.b;
            Boolean restart = null;
            // n is cleared before anything else, including the early return below.
            inputService.n = null;
            sz1 commands = inputService.m;
            View view = inputService.a;
            // If focus is held by another text editor in the same hierarchy, only commands.g()
            // runs and the IME is left alone.
            if (!view.isFocused()) {
               View focused = view.getRootView().findFocus();
               if (focused != null && focused.onCheckIsTextEditor()) {
                  commands.g();
                  return;
               }
            }
            Object[] items = commands.e;
            int size = commands.g;
            Boolean show = null;
            // The last command wins. Ordinals 0 and 1 set both restart and show. Ordinals 2 and 3
            // set only show, and only when restart is not already FALSE. Any other ordinal throws.
            for (int index = 0; index < size; index++) {
               we3 command = (we3) items[index];
               // For example, ordinals 0 and then 3 give restart TRUE, and show then becomes
               // (command == ShowKeyboard) because restart is not FALSE. Ordinals 1 and then 2
               // give restart FALSE and show FALSE, and the 2 changes nothing.
               int ordinal = command.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2 && ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                     }
                     if (!Intrinsics.areEqual(restart, Boolean.FALSE)) {
                        show = command == we3.ShowKeyboard;
                     }
                     continue;
                  }
                  restart = Boolean.FALSE;
               } else {
                  restart = Boolean.TRUE;
               }
               show = restart;
            }
            // commands.g() runs here whether or not anything is shown, hidden or restarted, just
            // as it does on the early return above.
            commands.g();
            // A TRUE restart happens before the show or hide; a FALSE restart happens after it.
            if (Intrinsics.areEqual(restart, Boolean.TRUE)) {
               ((InputMethodManager) ((nh1) inputMethod.g).getValue()).restartInput((View) inputMethod.f);
            }
            if (show != null) {
               if (show) {
                  y23 controller = (y23) ((bj2) inputMethod.h).f;
                  View windowView = controller.f;
                  if (windowView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                     ((InputMethodManager) windowView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
                  }
                  WindowInsetsController windowInsetsController;
                  if (windowView != null) {
                     windowInsetsController = windowView.getWindowInsetsController();
                  } else {
                     windowInsetsController = null;
                  }
                  if (windowInsetsController != null) {
                     // The show goes through the insets controller when the window view has one,
                     // and the editor focus step below runs either way.
                     windowInsetsController.show(WindowInsets.Type.ime());
                  }
                  View editor = controller.e;
                  if (editor != null) {
                     View target;
                     // The editor takes focus itself when it is in edit mode or is a text editor.
                     // Otherwise the focused view is used, and failing that the content root. The
                     // post happens only if that view has window focus.
                     if (!editor.isInEditMode() && !editor.onCheckIsTextEditor()) {
                        target = editor.getRootView().findFocus();
                     } else {
                        editor.requestFocus();
                        target = editor;
                     }
                     if (target == null) {
                        target = editor.getRootView().findViewById(android.R.id.content);
                     }
                     if (target != null && target.hasWindowFocus()) {
                        // The posted w23 runs later from the target's message queue, after this
                        // method has returned.
                        target.post(new w23(target, 0));
                     }
                  }
               } else {
                  y23 controller = (y23) ((bj2) inputMethod.h).f;
                  View windowView = controller.f;
                  WindowInsetsController windowInsetsController;
                  if (windowView != null) {
                     windowInsetsController = windowView.getWindowInsetsController();
                  } else {
                     windowInsetsController = null;
                  }
                  if (windowInsetsController != null) {
                     // The listener is registered and removed around this check. If it has not
                     // marked the insets controllable by then, the token-based hide is issued as
                     // well as the controller hide.
                     AtomicBoolean controllable = new AtomicBoolean(false);
                     x23 listener = new x23(controllable);
                     windowInsetsController.addOnControllableInsetsChangedListener(listener);
                     if (!controllable.get() && windowView != null) {
                        ((InputMethodManager) windowView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                              .hideSoftInputFromWindow(windowView.getWindowToken(), 0);
                     }
                     windowInsetsController.removeOnControllableInsetsChangedListener(listener);
                     windowInsetsController.hide(WindowInsets.Type.ime());
                  } else {
                     // Without an insets controller, the hide falls back to the editor's window
                     // token. With no editor, nothing is hidden.
                     View editor = controller.e;
                     if (editor != null) {
                        ((InputMethodManager) editor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                              .hideSoftInputFromWindow(editor.getWindowToken(), 0);
                     }
                  }
               }
            }
            if (Intrinsics.areEqual(restart, Boolean.FALSE)) {
               ((InputMethodManager) ((nh1) inputMethod.g).getValue()).restartInput((View) inputMethod.f);
            }
            return;
         }
      }
   }
}
