/*
 * Ad unit with an extra source id and source ad key. The constructor always passes index 1 and
 * ECPM 0 to the parent, and dump appends the two extra fields to the parent's text.
 */
package com.yb.adsdk.polysdk;

import androidx.annotation.Keep;

import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.EnumUtil.AdType;

@Keep
public class AdUnitPropS extends AdUnitProp {
    public String sourceId;
    public String sourceAdKey;

    public AdUnitPropS(EnumUtil.NetWork netWork, AdType adType, String appId, String adKey, String sourceId, String sourceAdKey, AdType adScene) {
        super(1, 0, netWork, appId, adKey, adType, adScene);
        this.sourceId = sourceId;
        this.sourceAdKey = sourceAdKey;
    }

    @Override
    public String dump() {
        return super.dump() + "[sourceId:" + sourceId + "][sourceAdKey:" + sourceAdKey + "]";
    }
}
