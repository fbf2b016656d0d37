package ybad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

/**
 * Base of the widget entrance animators. Subclasses build their animators in createAnimators(),
 * which the host calls after construction and then starts.
 */
public abstract class BaseAnimator {

    public View target;
    public AnimatorHost host;

    public BaseAnimator(View target, AnimatorHost host) {
        this.target = target;
        this.host = host;
    }

    public abstract List<ObjectAnimator> createAnimators();

    /**
     * Plays the animator once with no delay; the target (and a feedback view around it) is made
     * visible on its first frame, so a widget hidden until its entrance shows as it starts.
     */
    protected void prepareAnimator(ObjectAnimator animator) {
        animator.setRepeatCount(0);
        animator.setStartDelay(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean shown;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A flag rather than removing the listener, since the animator is iterating its
                // listener list right now.
                if (shown) {
                    return;
                }
                shown = true;
                target.setVisibility(View.VISIBLE);
                if (target.getParent() instanceof BaseFeedbackView) {
                    ((View) target.getParent()).setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
