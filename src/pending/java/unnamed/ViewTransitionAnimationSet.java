/*
 * Wraps one animation so that the parent's view transition on transitionView ends only once the
 * animation has finished or has stopped being drawn. Each getTransformation call marks a drawn
 * frame, and when the wrapped animation ends it hands this to PreDrawOnceListener.install. run,
 * first posted by the constructor, re-posts itself while frames keep arriving; otherwise it calls
 * endViewTransition and sets finished.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimationSet extends AnimationSet implements Runnable {

    public final ViewGroup parent;
    public final View transitionView;
    public boolean ended;
    public boolean finished;
    /**
     * Cleared by run and set again by every getTransformation call, so a run that finds it false
     * knows no frame was drawn since the previous run.
     */
    public boolean repeatPending = true;

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        repeatPending = true;

        if (ended) {
            // After the end it keeps reporting true until run has ended the transition, so the
            // view keeps being drawn.
            return !finished;
        }

        if (!super.getTransformation(currentTime, outTransformation)) {
            ended = true;
            PreDrawOnceListener.install(parent, this);
        }

        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        repeatPending = true;

        if (ended) {
            return !finished;
        }

        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            ended = true;
            PreDrawOnceListener.install(parent, this);
        }

        return true;
    }

    public ViewTransitionAnimationSet(Animation animation, ViewGroup parent, View transitionView) {
        // false gives each child animation its own interpolator instead of sharing the set's.
        super(false);
        this.parent = parent;
        this.transitionView = transitionView;

        addAnimation(animation);
        parent.post(this);
    }

    @Override
    public final void run() {
        if (ended || !repeatPending) {
            parent.endViewTransition(transitionView);
            finished = true;
        } else {
            repeatPending = false;
            parent.post(this);
        }
    }
}
