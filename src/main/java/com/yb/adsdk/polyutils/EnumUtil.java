package com.yb.adsdk.polyutils;

import androidx.annotation.Keep;

/**
 * The SDK's shared enums: ad scenes, ad networks, anti-addiction levels and pay types.
 */
@Keep
public class EnumUtil {

    /**
     * Ad scenes. AdManager sizes its per-scene load counters by ordinal(), so there are exactly six.
     */
    @Keep
    public enum AdType {
        Banner,
        InterImage,
        InterVideo,
        Native,
        RewardVideo,
        Splash
    }

    /**
     * Ad networks; InitManager.NETWORK must be one of these names exactly ("two" is 233).
     */
    @Keep
    public enum NetWork {
        bytedance,
        qq,
        oppo,
        topon,
        mobrain,
        two,
        xiaomi
    }

    /**
     * Anti-addiction level of the settings: High shows the custom notice, Low uses the YSDK check.
     */
    @Keep
    public enum AntiAddictLv {
        High,
        Low
    }

    /**
     * Pay method; its ordinal() is what the pay provider receives.
     */
    @Keep
    public enum PayType {
        WECHAT,
        ALIPAY
    }
}
