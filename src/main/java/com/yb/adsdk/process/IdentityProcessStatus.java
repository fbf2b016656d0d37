/*
 * States of a user-identity check: started, polling, or an ad-user, natural or unknown result.
 */
package com.yb.adsdk.process;

import androidx.annotation.Keep;

@Keep
public enum IdentityProcessStatus {
    /**
     * 开始
     */
    Start,
    /**
     * 未知
     */
    UnKnown,
    /**
     * 广告用户
     */
    AdUser,
    /**
     * 自然量
     */
    Natural,
    /**
     * 轮询中
     */
    Polling
}
