/*
 * Drives SplashSlideTouchListener under Robolectric with synthetic DOWN/UP pairs sent to a
 * FrameLayout holding one 200x100 view, and counts how often its callback runs. Each test calls
 * setUp, which lays out the views and records the view's screen corner; gesture places both events
 * relative to that corner.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrobex.road.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashSlideTouchListenerTest {
    /**
     * Callback count; setUp does not reset it, so a second setUp in one test keeps the earlier
     * total.
     */
    private int unlocks;
    private FrameLayout container;
    private int left;
    private int top;

    /** A container holding a 200x100 unlock button (if asked), listened to by the listener. */
    private void setUp(boolean withButton) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        View button = new View(activity);
        if (withButton) {
            // Without this id the view still sits at the same place, so the last test varies only
            // the id.
            button.setId(R.id.tt_splash_unlock_btn);
        }
        container.addView(button, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(container);
        container.setOnTouchListener(new SplashSlideTouchListener(() -> unlocks++, 0, container));
        // Runs pending main-looper tasks so layout is done before the location is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] loc = new int[2];
        button.getLocationOnScreen(loc);
        left = loc[0];
        top = loc[1];
    }

    /** DOWN then UP, at offsets from the button's top-left corner; returns the UP's answer. */
    private boolean gesture(int downX, int downY, int upX, int upY) {
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + downX, top + downY, 0));
        // The UP comes 50 ms of event time after the DOWN.
        return container.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, left + upX, top + upY, 0));
    }

    @Test
    public void quickTapOnUnlockButtonUnlocks() {
        setUp(true);
        gesture(20, 20, 21, 21);
        assertEquals(1, unlocks);
    }

    @Test
    public void slideFromButtonUnlocksOnlyRightwardsPastThreshold() throws InterruptedException {
        setUp(true);
        // Starts inside the button and ends 100 px right and 30 px down: unlocks.
        gesture(20, 20, 120, 50);
        assertEquals(1, unlocks);
        // Leftwards (x 150 to 20) here and only 10 px right on the next line: neither unlocks.
        gesture(150, 20, 20, 60);
        gesture(20, 20, 30, 40);
        assertEquals(1, unlocks);
        // a slow, level slide counts too
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 20, top + 20, 0));
        // The 300 ms gap holds in wall-clock time and in event time alike.
        Thread.sleep(250);
        container.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, left + 120, top + 22, 0));
        assertEquals(2, unlocks);
    }

    @Test
    public void touchesBegunOutsideTheButtonNeverUnlock() {
        setUp(true);
        // Offset 150 lies below the 100 px tall button; false means the UP went unconsumed.
        assertFalse(gesture(20, 150, 20, 150));
        gesture(20, 150, 150, 190);
        assertEquals(0, unlocks);

        setUp(false);
        gesture(20, 20, 20, 20);
        assertEquals(0, unlocks);
    }
}
