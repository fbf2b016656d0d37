package com.yb.adsdk.listener;

import androidx.annotation.Keep;

/**
 * Marker type for a listener of the game activity's life cycle; it declares no callbacks.
 */
@Keep
public interface LifeCycleListener {
}
