/*
 * Vertical marquee that cycles through its child views, sliding the current one up and out while
 * the next slides up from below, both over 500 ms. On attach it centers each child vertically,
 * hides all but the first and schedules the first switch; each switch then re-posts itself every 2
 * s, so the loop runs until stop removes the pending runnable and cancels both animators.
 */
package ybad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class VerticalMarqueeView extends BaseFeedbackView implements Stoppable {

    /**
     * Index of the child in view; wrapped modulo getChildCount after each switch.
     */
    public int currentIndex = 0;
    /**
     * Posted from onAttachedToWindow and re-posted by showNext, which forms the switching loop.
     */
    public Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            VerticalMarqueeView.this.showNext();
        }
    };
    /**
     * Kept as fields so stop can cancel a slide still in progress.
     */
    public ObjectAnimator outAnimator;
    public ObjectAnimator inAnimator;

    public VerticalMarqueeView(Context context, FeedbackInfo info, FeedbackListener listener) {
        super(context, info, listener);
    }

    /**
     * Needs at least one child: with none, the modulo divides by zero and throws
     * ArithmeticException; with one, current and next are the same view.
     */
    private void showNext() {
        final View currentView = this.getChildAt(this.currentIndex);
        final View nextView = this.getChildAt((this.currentIndex + 1) % this.getChildCount());
        // Offsets use integer division before conversion to float
        this.outAnimator = ObjectAnimator.ofFloat(currentView, "translationY", 0.0F, (float) (-(this.height + this.getChildAt(this.currentIndex).getHeight()) / 2));
        this.outAnimator.setInterpolator(new LinearInterpolator());
        this.outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Starts below by the same half-sum, e.g. height 100 and child 40 gives 70, then
        // slides to its rest position.
        this.inAnimator = ObjectAnimator.ofFloat(nextView, "translationY", (float) ((this.height + nextView.getHeight()) / 2), 0.0F);
        this.inAnimator.setInterpolator(new LinearInterpolator());
        this.inAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Shown at start so the incoming child is drawn during its slide, since it was
                // GONE from attach or from an earlier switch.
                nextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Same duration and started together, so the outgoing and incoming slides move in step.
        this.outAnimator.setDuration(500L);
        this.inAnimator.setDuration(500L);
        this.outAnimator.start();
        this.inAnimator.start();
        // Pre-increment, then modulo: with 3 children, index 2 becomes 3 % 3 = 0, wrapping to the
        // first.
        this.currentIndex = ++this.currentIndex % this.getChildCount();
        // The next switch runs 2 s after this one starts, i.e. 1.5 s after the 500 ms slides end.
        this.postDelayed(this.switchRunnable, 2000L);
    }

    @Override
    public void stop() {
        // Removing the pending runnable first keeps showNext from scheduling another switch.
        this.removeCallbacks(this.switchRunnable);
        if (this.outAnimator != null) {
            this.outAnimator.removeAllUpdateListeners();
            // Cancelling a running animator still calls onAnimationEnd, so the outgoing child is
            // set GONE even when stopped mid-slide.
            this.outAnimator.cancel();
        }

        if (this.inAnimator != null) {
            this.inAnimator.removeAllUpdateListeners();
            this.inAnimator.cancel();
        }

        super.stop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int i = 0;

        for(int len = this.getChildCount(); i < len; ++i) {
            View view = this.getChildAt(i);
            // The cast requires FrameLayout params; any other type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            // Centers the child: height 100 with a layout height of 40 gives (100 - 40) / 2 = 30.
            layoutParams.topMargin = (this.height - layoutParams.height) / 2;
            view.setLayoutParams(layoutParams);
            // Only the first child starts visible, matching currentIndex 0.
            if (i != 0) {
                view.setVisibility(View.GONE);
            }
        }
        // The first switch waits 2.5 s, longer than the 2 s gap between later ones.
        postDelayed(switchRunnable, 2500L);
    }
}
