package com.yb.pay.listener;

import androidx.annotation.Keep;

/**
 * Marker type for a listener of the pay status; it declares no callbacks.
 */
@Keep
public interface StatusListener {
}
