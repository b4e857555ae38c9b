/*
 * Runs a callback once, just before a view's next draw. install registers one listener for both
 * pre-draw and attach events. onPreDraw removes both registrations, then runs the callback, while
 * detaching removes them without running it. The stored observer is refreshed on attach, because
 * the view's ViewTreeObserver can change when it joins a window.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public ViewTreeObserver observer;
    public final Runnable callback;

    public PreDrawOnceListener(View view, Runnable callback) {
        this.view = view;
        observer = view.getViewTreeObserver();
        this.callback = callback;
    }

    public static void install(View view, Runnable callback) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        PreDrawOnceListener listener = new PreDrawOnceListener(view, callback);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    @Override
    public boolean onPreDraw() {
        // A dead observer can no longer remove listeners, so the view's current observer is used
        // instead.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
        callback.run();
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
