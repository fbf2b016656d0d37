package com.yb.adsdk.listener;

import androidx.annotation.Keep;

/**
 * Marker type for a listener told when the banner closes; it declares no callbacks.
 */
@Keep
public interface BannerCloseListener {
}
