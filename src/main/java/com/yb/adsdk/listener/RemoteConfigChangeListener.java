package com.yb.adsdk.listener;

import androidx.annotation.Keep;

/**
 * Marker type for a listener of remote config changes; it declares no callbacks.
 */
@Keep
public interface RemoteConfigChangeListener {
}
