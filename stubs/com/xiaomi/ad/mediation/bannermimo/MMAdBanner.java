package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad mediation SDK's banner loader: each load posts one list holding a banner
 * bound to the config's container, or one load error when the tag id or container is missing.
 */
public class MMAdBanner {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String tagId;

    public MMAdBanner(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        main.post(() -> {
            ViewGroup container = config.getBannerContainer();
            if (TextUtils.isEmpty(tagId)) {
                listener.onBannerAdLoadError(new MMAdError(-100, "", "empty tagId"));
            } else if (container == null) {
                listener.onBannerAdLoadError(new MMAdError(-100, "", "no banner container"));
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(container)));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
