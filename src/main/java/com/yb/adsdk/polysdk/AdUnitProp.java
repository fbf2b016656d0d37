/*
 * Mutable record of one ad unit's settings: network, app id, key, type, scene and eCPM. AdAgent
 * reads it for tracking and close handling. adECPM, adPlatform and adsourceId are not set by the
 * constructor and keep their defaults until assigned. dump formats the fields for logs.
 */
package com.yb.adsdk.polysdk;

import android.util.Log;

import androidx.annotation.Keep;

import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.EnumUtil.AdType;

@Keep
public class AdUnitProp {
    public int index;
    public String appId;
    public EnumUtil.NetWork netWork;
    public AdType adType;
    public float ECPM;
    public double adECPM;
    public String adKey;
    public String adPlatform;
    public AdType adScene;
    public String adsourceId;

    public AdUnitProp(int index, float ECPM, EnumUtil.NetWork netWork, String appId, String adKey, AdType adType, AdType adScene) {
        // An index of 0 becomes 1 and any other value is kept, so 0 gives 1 and 3 stays 3.
        this.index = index == 0 ? 1 : index;
        this.appId = appId;
        this.ECPM = ECPM;
        this.netWork = netWork;
        this.adKey = adKey;
        this.adType = adType;
        this.adScene = adScene;
    }

    /**
     * Logs a shorter form, network/type:key, under the caller's tag.
     */
    public void dump(String TAG) {
        Log.d(TAG, netWork.toString() + "/" + adType + ":" + adKey);
    }

    public String dump() {
        return "[netWork:" + netWork.toString() + "][adType:" + adType + "][index:" + index + "][appId:" + appId + "][adKey:" + adKey + "][adScene:" + adScene + "]";
    }
}
