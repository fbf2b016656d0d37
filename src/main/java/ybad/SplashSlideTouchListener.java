/*
 * On press it stores the position, time and on-screen bounds of the unlock button; on release it
 * calls onUnlock for a rightward swipe longer than threshold dp or for a short tap. The button is
 * looked up once after construction and kept in a soft reference.
 */
package ybad;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

import vendor.ad.core.base.utils.ResourceHelper;

public class SplashSlideTouchListener implements View.OnTouchListener {
    public static int defaultThreshold = 10;
    public float downX;
    public float downY;
    /**
     * Measured in dp against the horizontal swipe distance; constructor values of zero or less
     * keep the default of 10.
     */
    public int threshold = defaultThreshold;
    public SplashUnlockListener listener;
    public RectF touchBounds = new RectF();

    public long downTime = 0;

    public SoftReference<View> unlockButtonRef = new SoftReference(null);

    public SplashSlideTouchListener(SplashUnlockListener listener, int threshold, final ViewGroup container) {
        this.listener = listener;
        if (threshold > 0) {
            this.threshold = threshold;
        }
        if (container != null) {
            container.post(new Runnable() {
                @Override
                public void run() {
                    View unlockView = container.findViewById(ResourceHelper.getId(container.getContext(), "tt_splash_unlock_btn"));
                    SplashSlideTouchListener.this.unlockButtonRef = new SoftReference(unlockView);
                }
            });
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bounds are captured on every press; a missing or collected button yields an
                // empty rectangle, which contains no point, so that release returns false.
                this.touchBounds = this.getViewBounds(this.unlockButtonRef.get());
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (this.touchBounds != null && !this.touchBounds.contains(this.downX, this.downY)) {
                    return false;
                }

                float upX = event.getRawX();
                float upY = event.getRawY();
                float disX = Math.abs(upX - this.downX);
                float disY = Math.abs(upY - this.downY);
                float dpX = DimensionUtil.pxToDp(AdManager.getAppContext(), Math.abs(upX - this.downX));
                // Slides use the default 10 raw pixels on either axis, not the dp threshold. E.g.
                // down x=100, up x=130 is a slide; at density 2 it is 15dp, above 10, and unlocks;
                // at density 3 it is 10dp and does not.
                boolean isSlide = !(disX < defaultThreshold) || !(disY < defaultThreshold);
                if (isSlide) {
                    if (upX > this.downX && dpX > this.threshold) {
                        if (this.listener != null) {
                            this.listener.onUnlock();
                        }
                    }
                } else {
                    // A release that moved under 10px both ways unlocks if it came within 200ms or
                    // moved under 3px per axis.
                    if ((System.currentTimeMillis() - this.downTime < 200L) ||
                            (disX < 3 && disY < 3)) {
                        if (this.listener != null) {
                            this.listener.onUnlock();
                        }
                    }
                }
        }

        return true;
    }

    public final RectF getViewBounds(View view) {
        if (view == null) {
            return new RectF();
        } else {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            return new RectF(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        }
    }
}
