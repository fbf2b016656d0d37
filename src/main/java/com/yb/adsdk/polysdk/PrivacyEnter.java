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
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public static void ClickPrivacy(Activity activity){
        Uri uri = Uri.parse("https://docs.example/web/PrivacyPolicy/PrivacyPolicy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    private static int currTime = 0;
    /**
     * Called once per second, so currTime counts seconds; with 5000 ms both buttons are blanked
     * and made unclickable from the sixth tick.
     */
    public static void destoryPrivacyBtnCountDown(ImageView privacyBtn, ImageView AgreementBtn){
        currTime ++;
        // The count is static, so calling init again does not reset the elapsed seconds.
        if(currTime>AppConfig.getInstance().getConfig().privacyCountDownMs/1000){
            privacyBtn.setImageDrawable(null);
            privacyBtn.setClickable(false);
            AgreementBtn.setImageDrawable(null);
            AgreementBtn.setClickable(false);
        }
    }

    private static FloatDragView mSonnyJackDragView;
    private static FloatDragView mSonnyJackDragView2;

    public static void init(Activity activity) {
        if (!RemoteConfig.NEED_PERMANENT_PRIVACY) {
            return;
        }
        final ImageView privacyBtn = new ImageView(activity);
        privacyBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
        privacyBtn.setImageResource(R.drawable.privacy_btn);
        privacyBtn.setOnClickListener(v -> ClickPrivacy(activity));
        FloatDragView.Builder builder1 = new FloatDragView.Builder();
        builder1.setActivity(activity);
        builder1.setX(InitManager.PRIVACY_BTN_POS_LEFT);
        builder1.setY(InitManager.PRIVACY_BTN_POS_TOP);
        builder1.setEdgeAdsorb(false);
        builder1.setSize(InitManager.PRIVACY_BTN_PIXEL);
        builder1.setView(privacyBtn);
        mSonnyJackDragView = builder1.build();

        final ImageView AgreementBtn = new ImageView(activity);
        AgreementBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AgreementBtn.setImageResource(R.drawable.agreement_btn);
        AgreementBtn.setOnClickListener(v -> ClickAgreement(activity));
        builder1 = new FloatDragView.Builder();
        builder1.setActivity(activity);
        builder1.setX(InitManager.AGREEMENT_BTN_POS_LEFT);
        builder1.setY(InitManager.AGREEMENT_BTN_POS_TOP);
        builder1.setEdgeAdsorb(false);
        builder1.setSize(InitManager.AGREEMENT_BTN_PIXEL);
        builder1.setView(AgreementBtn);
        mSonnyJackDragView2 = builder1.build();


        // The ticker stops once the buttons are disabled.
        if(AppConfig.getInstance().getConfig().privacyCountDownMs>0){
            new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    destoryPrivacyBtnCountDown(privacyBtn, AgreementBtn);
                    if (!privacyBtn.isClickable()) cancel();
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }

    }
}
