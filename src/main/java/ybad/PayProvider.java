package ybad;

import com.yb.adsdk.polyutils.LogUtil;
import com.yb.pay.listener.PayListener;

/**
 * A billing channel. pay() keeps the order and its listener until finish() and reports the request;
 * the channel then answers through the listener.
 */
public abstract class PayProvider {
    protected String appId;
    protected String otherChannel;
    protected String channel;
    private AdCallback order;
    private PayListener listener;

    public void init(String appId, String otherChannel, String channel) {
        this.appId = appId;
        this.otherChannel = otherChannel;
        this.channel = channel;
        LogUtil.d("pay provider " + channel + " init");
    }

    /**
     * One order at a time: a second pay() before finish() replaces the kept order and listener.
     */
    public void pay(int type, AdCallback order, PayListener listener) {
        this.order = order;
        this.listener = listener;
        // Set before onPayRequest, so the listener already sees the channel.
        order.payChannel = channel;
        listener.onPayRequest(order);
    }

    public PayListener getListener() {
        return listener;
    }

    public AdCallback getOrder() {
        return order;
    }

    /**
     * Afterwards getOrder() and getListener() return null.
     */
    public void finish() {
        order = null;
        listener = null;
    }
}
