package com.yb.adsdk.process;

import androidx.annotation.Keep;

/**
 * Steps of the launch flow, in the order InitFlow runs them.
 */
@Keep
public enum InitType {
    /**
     * 权限检查
     */
    PermissionChecker,
    /**
     * 初始化页面(隐私同意)
     */
    InitActivity,
    /**
     * 开屏
     */
    Splash,
    /**
     * 防沉迷
     */
    AntiAddict
}
