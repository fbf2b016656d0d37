/*
 * Places two floating buttons that open the privacy policy page and the user agreement page in a
 * browser. They appear only when RemoteConfig.NEED_PERMANENT_PRIVACY is true. If the config's
 * privacyCountDownMs is positive, a one-second ticker calls destoryPrivacyBtnCountDown. When
 * enough seconds have passed, that call removes both images and turns off their clicks, and the
 * ticker then stops.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.yb.adsdk.R;

import ybad.AppConfig;
import ybad.FloatDragView;

@Keep
public class PrivacyEnter {

    public static void ClickAgreement(Activity activity){
        Uri uri = Uri.parse("https://docs.example/web/PrivacyPolicy/UserProtocal.html");
        // ACTION_VIEW passes the URL to any app that can handle it; startActivity throws
        // ActivityNotFoundException if there is none.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public static void ClickPrivacy(Activity activity){
        Uri uri = Uri.parse("https://docs.example/web/PrivacyPolicy/PrivacyPolicy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * Counts calls to destoryPrivacyBtnCountDown for the whole process, one call per tick.
     */
    private static int currTime = 0;
    public static void destoryPrivacyBtnCountDown(ImageView privacyBtn, ImageView agreementBtn){
        currTime ++;
        // Integer division drops the leftover: a value of 5000 gives 5, so the buttons go blank on
        // the 6th call, while 1500 gives 1, so they go blank on the 2nd.
        if(currTime>AppConfig.getInstance().getConfig().privacyCountDownMs/1000){
            privacyBtn.setImageDrawable(null);
            privacyBtn.setClickable(false);
            agreementBtn.setImageDrawable(null);
            agreementBtn.setClickable(false);
        }
    }

    private static FloatDragView mPrivacyDragView;
    private static FloatDragView mAgreementDragView;

    public static void init(Activity activity) {
        // The flag defaults to false, so nothing is built unless initData or other code sets it to
        // true first.
        if (!RemoteConfig.NEED_PERMANENT_PRIVACY) {
            return;
        }
        final ImageView privacyBtn = new ImageView(activity);
        privacyBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
        privacyBtn.setImageResource(R.drawable.privacy_btn);
        privacyBtn.setOnClickListener(v -> ClickPrivacy(activity));
        FloatDragView.Builder builder = new FloatDragView.Builder();
        builder.setActivity(activity);
        builder.setX(InitManager.PRIVACY_BTN_POS_LEFT);
        builder.setY(InitManager.PRIVACY_BTN_POS_TOP);
        builder.setEdgeAdsorb(false);
        builder.setSize(InitManager.PRIVACY_BTN_PIXEL);
        builder.setView(privacyBtn);
        mPrivacyDragView = builder.build();

        final ImageView agreementBtn = new ImageView(activity);
        agreementBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
        agreementBtn.setImageResource(R.drawable.agreement_btn);
        agreementBtn.setOnClickListener(v -> ClickAgreement(activity));
        builder = new FloatDragView.Builder();
        builder.setActivity(activity);
        builder.setX(InitManager.AGREEMENT_BTN_POS_LEFT);
        builder.setY(InitManager.AGREEMENT_BTN_POS_TOP);
        builder.setEdgeAdsorb(false);
        builder.setSize(InitManager.AGREEMENT_BTN_PIXEL);
        builder.setView(agreementBtn);
        mAgreementDragView = builder.build();


        // The ticker stops once the buttons are disabled.
        if(AppConfig.getInstance().getConfig().privacyCountDownMs>0){
            // A Long.MAX_VALUE duration keeps this ticking every second until cancel is called.
            new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    destoryPrivacyBtnCountDown(privacyBtn, agreementBtn);
                    // Only the privacy button is checked, because both buttons are turned off in
                    // the same call.
                    if (!privacyBtn.isClickable()) cancel();
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }

    }
}
