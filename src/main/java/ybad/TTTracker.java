/*
 * Maps each tracker callback to an AppLog event name; lifecycle events go without parameters,
 * while custom and purchase events build a fresh map per call.
 */
package ybad;

import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * ByteDance (TT) analytics: forwards the user-level events to AppLog.
 */
public class TTTracker extends AnalysisTracker {

    public TTTracker() {
    }

    @Override
    public void register() {
        AppLog.onEvent("register", null);
    }

    @Override
    public void coreMonoActive() {
        AppLog.onEvent("game_addiction", null);
    }

    @Override
    public void retention() {
        AppLog.onEvent("retention", null);
    }

    @Override
    public void customEvent(String eventName, String eventParam) {
        Map<String, Object> params = new HashMap<>();
        // The whole custom parameter string travels under the single key "label".
        params.put("label", eventParam);
        AppLog.onEvent(eventName, params);
    }

    @Override
    public void purchase(AdCallback order) {
        Map<String, Object> params = new HashMap<>();
        // Order fields go out under content_id, content_name, payment_channel and currency_amount.
        params.put("content_id", order.productId);
        params.put("content_name", order.productName);
        params.put("payment_channel", order.payChannel);
        params.put("currency_amount", order.cash);
        AppLog.onEvent("purchase", params);
    }
}
