package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader: each load posts one new
 * ad, or one load error (-100) when the tag id is empty.
 */
public class MMAdFullScreenInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String tagId;

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
        Log.d("MMAdFullScreenInter", "onCreate " + tagId);
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(tagId)) {
                listener.onFullScreenInterstitialAdLoadError(new MMAdError(-100));
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
