package ybad;

import com.yb.adsdk.polyutils.EnumUtil;

/**
 * One pay order as the pay providers, pay listeners and analytics see it.
 */
public class AdCallback {
    public String payChannel;
    public String productName;
    public String productId;
    public String cash;
    public int amount;
    public String message;
    public EnumUtil.PayType payType;

    public AdCallback() {
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
