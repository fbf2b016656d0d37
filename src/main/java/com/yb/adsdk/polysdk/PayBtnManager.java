/*
 * Shows a floating pay button and a hidden companion button once a configured number of seconds
 * has passed. init counts seconds and calls CreatBtn, which builds both buttons and starts a 500
 * ms poll in changeStatus. The poll counts ticks while the pay button is visible, in edge mode and
 * not moving, and calls switchTo after 14 ticks. Clicking the pay button calls switchTo and opens
 * the pay screen; clicking the companion calls attachTip and restarts the count. All state lives
 * in static fields, so init must run before the other calls, and DelPayBtn cancels both timers and
 * drops the views.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.yb.adsdk.R;
import com.yb.adsdk.polybridge.SDKBridge;

import ybad.FloatDragView;

@Keep
public class PayBtnManager {

    /**
     * Stays null until CreatBtn runs and is set back to null by DelPayBtn.
     */
    public static FloatDragView mPayBtn;

    @SuppressWarnings("ALL")
    private static FloatDragView mShowBtn;

    @SuppressWarnings("ALL")
    private static CountDownTimer countDownTimer_hidehalf;
    static ImageView imageView;
    /**
     * The pay button's top position seen on the last poll tick, used to tell whether it has moved
     * since then.
     */
    private static int endTopPos = 0;
    /**
     * Number of back-to-back poll ticks in which the pay button did not move.
     */
    public static int change_status_count = 0;

    static void changeStatus() {
        // A Long.MAX_VALUE duration keeps this ticking every 500 ms until it is cancelled.
        countDownTimer_hidehalf = new CountDownTimer(Long.MAX_VALUE, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If any condition fails, the current top is saved and the count goes back to
                // zero, so only ticks in an unbroken run add up.
                if (mPayBtn == null || mPayBtn.getMode() != FloatDragView.Mode.edge || mPayBtn.getView().getVisibility() != View.VISIBLE || endTopPos != mPayBtn.getView().getTop()) {
                    endTopPos = mPayBtn.getView().getTop();
                    change_status_count = 0;
                    return;
                }

                change_status_count++;
                // 14 ticks of 500 ms each means the button must sit still for about 7 seconds.
                if (change_status_count == 14) {
                    change_status_count = 0;
                    mPayBtn.switchTo(mPayBtn, mShowBtn);
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();

    }


    private static CountDownTimer countDownTimer;
    private static int time = 0;
    /**
     * Seconds counted by init's timer; resetPaybtnShowSecond sets it back to 0, which restarts the
     * delay while that timer is still running.
     */
    static int second_count = 0;

    public static void init(Activity activity) {
        if (!InitManager.PAY_ICON_ENABLE) {
            return;
        }
        time = InitManager.PAYBTN_START_SHOW;
        // A zero or negative delay becomes 1, so the buttons are built on the first tick, about
        // one second in.
        if (time <= 0) {
            time = 1;
        }
        final int startTime = time;
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                second_count++;
                if (second_count == startTime) {
                    CreatBtn(activity);
                    // Cancelling here means the buttons are built only once for each init call.
                    countDownTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    public static void resetPaybtnShowSecond() {
        second_count = 0;
    }

    static ImageView show_img;

    @SuppressWarnings("ALL")
    static void CreatBtn(Activity activity) {
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.yl_pay_icon);
        imageView.setOnClickListener(v -> clickAction());

        FloatDragView.Builder builder = new FloatDragView.Builder();
        builder.setActivity(activity);
        builder.setDraggable(true);
        builder.setAlpha(0f);
        builder.setTopPos(InitManager.PAY_BTN_POS_TOP);
        builder.setEdgeAdsorb(false);
        builder.setSize(InitManager.PAY_BTN_SIZE);
        builder.setView(imageView);
        mPayBtn = builder.build();

        // Starts the poll from the new view's current top, so the first tick does not count as
        // movement.
        endTopPos = mPayBtn.getView().getTop();
        changeStatus();


        show_img = new ImageView(activity);
        show_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The companion button starts out hidden and only comes into use through switchTo or
        // attachTip.
        show_img.setVisibility(View.GONE);
        show_img.setImageResource(R.drawable.bg_jt2);
        show_img.setOnClickListener(v -> showBtnClickAction());
        FloatDragView.Builder showBuilder = new FloatDragView.Builder();
        showBuilder.setActivity(activity);
        showBuilder.setDraggable(true);
        showBuilder.setAlpha(0f);
        showBuilder.setEdgeAdsorb(false);
        showBuilder.setSize(InitManager.PAY_BTN_SIZE);
        showBuilder.setTopPos(InitManager.PAY_BTN_POS_TOP);
        showBuilder.setView(show_img);
        mShowBtn = showBuilder.build();
    }

    static void showBtnClickAction() {
        payBtnTip();
    }

    static void openPay() {
        SDKBridge.openPayActivity(null);
    }

    private static void clickAction() {
        mPayBtn.switchTo(mPayBtn, mShowBtn);
        openPay();
    }

    public static void payBtnTip() {
        if (mPayBtn != null) {
            // Saving the top and clearing the count restarts the 7-second stillness wait after the
            // tip is attached.
            endTopPos = mPayBtn.getView().getTop();
            mPayBtn.attachTip(mPayBtn, mShowBtn);
            change_status_count = 0;
        }
    }

    /**
     * Cancels the idle poll and a start delay still running, so the buttons are not built later.
     */
    public static void DelPayBtn() {
        if (countDownTimer_hidehalf != null) {
            countDownTimer_hidehalf.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Removes the images and click handling before dropping the static references.
        if (mPayBtn != null) {
            imageView.setImageDrawable(null);
            imageView.setClickable(false);
            imageView = null;
            mPayBtn = null;
        }
        if (show_img != null) {
            show_img.setImageDrawable(null);
            show_img.setClickable(false);
            show_img = null;
            mShowBtn = null;
        }
    }
}
