/*
 * Groups push-registration settings for several phone vendors. Each vendor section has a register
 * call taking a Context (the last one takes an Application) and a setter that returns this. This
 * lets setups chain, e.g. new UMPushConfig().setXiaomiPushConfig(id, key).setVivoPushConfig(id,
 * key).
 */
package com.yb.adsdk.push;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class UMPushConfig {

    private String xiaomi_app_id = "";
    private String xiaomi_app_key = "";


    public void miPushRegister(Context context) {

    }

    public UMPushConfig setXiaomiPushConfig(String appId, String appKey) {

        return this;
    }

    private String oppo_app_secret = "";
    private String oppo_app_key = "";

    public void oppoPushRegister(Context context) {

    }

    public UMPushConfig setOppoPushConfig(String secret, String key) {
        return this;
    }

    private String vivo_app_id = "";
    private String vivo_app_key = "";

    public void vivoPushRegister(Context context) {

    }

    public UMPushConfig setVivoPushConfig(String appId, String appKey) {

        return this;
    }

    public void hwPushRegister(Application application) {

    }
}
