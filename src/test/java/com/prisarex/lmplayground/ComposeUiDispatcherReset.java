/*
 * Runs reset() before every test, and reset() reaches library internals by reflection through the
 * get and set helpers. It first drops the cached AndroidViewModelFactory, then points the Main
 * dispatcher and its frame clock at the current thread's Choreographer, and only then re-queues
 * the dispatch callback, so the re-posted work lands on the new Choreographer rather than one left
 * from an earlier test.
 */
package com.prisarex.lmplayground;

import android.os.Handler;
import android.view.Choreographer;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.lifecycle.ViewModelProvider;
import java.lang.reflect.Field;
import kotlin.coroutines.ContinuationInterceptor;
import org.junit.rules.ExternalResource;

/**
 * JUnit rule for Robolectric tests that use Compose. Between tests Robolectric clears the main
 * looper's queue and the Choreographer's callbacks, but Compose's process-wide
 * AndroidUiDispatcher.Main keeps its flags "trampoline dispatch scheduled" and "frame dispatch
 * scheduled" set to true. In every later test in the same JVM the dispatcher then never runs
 * anything again, and compose-ui-test fails after 60 s with "AppNotIdleException: Compose did
 * not get idle" (seen with Robolectric 4.18.1 + Compose 1.7.6 when any Compose test ran
 * before; cf. robolectric issues 7055 and 9043).
 *
 * <p>Before each test this re-posts the dropped dispatches (and points the dispatcher and its
 * frame clock at the current Choreographer). Use it as the outermost rule ({@code
 * @get:Rule(order = 0)} in Kotlin, before createAndroidComposeRule) or as a plain {@code @Rule}
 * in tests that build the activity themselves.
 */
public final class ComposeUiDispatcherReset extends ExternalResource {
  @Override
  protected void before() {
    reset();
  }

  /**
   * Static so that tests which build their own activity, such as ChatTest, can call it by hand
   * before setup instead of using the rule.
   */
  public static void reset() {
    try {
      // Robolectric makes a new Application for each test, but AndroidViewModelFactory keeps the
      // first one in a static, and AndroidViewModels would get it (and its other files): forget it.
      Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
      factory.setAccessible(true);
      factory.set(null, null);
      // The Main context's interceptor element is the one process-wide dispatcher, so every change
      // below affects all later tests in the JVM.
      AndroidUiDispatcher dispatcher =
          (AndroidUiDispatcher)
              AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
      Choreographer choreographer = Choreographer.getInstance();
      set(dispatcher, "choreographer", choreographer);
      set(dispatcher.getFrameClock(), "choreographer", choreographer);
      // The casts below require the one dispatchCallback object to be both the Runnable posted to
      // the handler and the FrameCallback given to the Choreographer.
      Object callback = get(dispatcher, "dispatchCallback");
      Handler handler = (Handler) get(dispatcher, "handler");
      synchronized (get(dispatcher, "lock")) {
        if ((Boolean) get(dispatcher, "scheduledTrampolineDispatch")) {
          // Removing first keeps the callback queued at most once if the handler still held it.
          handler.removeCallbacks((Runnable) callback);
          handler.post((Runnable) callback);
        }
        if ((Boolean) get(dispatcher, "scheduledFrameDispatch")) {
          choreographer.postFrameCallback((Choreographer.FrameCallback) callback);
        }
      }
    } catch (ReflectiveOperationException e) {
      // A renamed or missing field fails test setup with this message instead of a bare reflection
      // error.
      throw new IllegalStateException("AndroidUiDispatcher internals changed", e);
    }
  }

  /**
   * getDeclaredField looks only at the runtime class, not its superclasses, so each name must be
   * declared by that exact class.
   */
  private static Object get(Object o, String name) throws ReflectiveOperationException {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  private static void set(Object o, String name, Object value) throws ReflectiveOperationException {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    f.set(o, value);
  }
}
