package ybad;

import android.os.Handler;
import android.os.Looper;

import com.yb.pay.listener.PayListener;

/**
 * The "Zyf" billing channel. Its pay SDK is not part of the app, so every order answers unpaid.
 */
public class ZyfPayProvider extends PayProvider {

    @Override
    public void pay(int type, AdCallback order, PayListener listener) {
        super.pay(type, order, listener);
        // Posted to the main thread, so the failure arrives after onPayRequest and after pay()
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPayFailure(order, "Zyf pay unavailable"));
    }
}
