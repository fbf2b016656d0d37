package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad mediation SDK's reward video loader: each load posts one new ad, or one
 * load error (-100) when the tag id is empty.
 */
public class MMAdRewardVideo {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String tagId;

    public MMAdRewardVideo(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
        Log.d("MMAdRewardVideo", "onCreate " + tagId);
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(tagId)) {
                listener.onRewardVideoAdLoadError(new MMAdError(-100));
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
