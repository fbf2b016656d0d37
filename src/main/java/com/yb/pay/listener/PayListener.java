package com.yb.pay.listener;

import androidx.annotation.Keep;

import ybad.AdCallback;

/**
 * Steps of one payment, each with the order it concerns.
 */
@Keep
public interface PayListener {
    void onPayRequest(AdCallback callback);

    void onPayStart(AdCallback callback);

    void onPaySuccess(AdCallback callback);

    void onPayFailure(AdCallback callback, String message);
}
