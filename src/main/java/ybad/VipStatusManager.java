/*
 * Keeps the pay and VIP state for the app in static fields: initPayIfAllowed picks a pay provider
 * and adds the floating pay tip, showPayTip and hidePayIcon toggle that tip, startPay and
 * launchPayActivity start payments, and the notify and end methods relay results from the
 * provider's current order to its listener. A successful payment of a VIP product switches the
 * user to VIP, which removes the pay button and turns ads off. The gates read InitManager flags
 * and the remote payEnabled setting.
 */
package ybad;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yb.adsdk.R;
import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polybridge.WJADSBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PayBtnManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.pay.PayActivity;
import com.yb.pay.listener.PayListener;

public class VipStatusManager {
    /**
     * Set only after every gate passes, so a blocked call leaves it false and a later call can try
     * again; resetPay clears it.
     */
    private static boolean payInitialized = false;
    private static PayProvider payProvider;
    private static FrameLayout payTipsView;
    private static FloatDragView payButton;
    /**
     * Holds the listener from the last launchPayActivity call; startPay forwards success and
     * failure to it.
     */
    private static PayListener payListener;

    /**
     * 只有在SAFE_CITY=true时才调用
     */
    public synchronized static void initPayIfAllowed(Activity ctx) {
        // Order of gates: already initialized, then remote config and city data loaded with a
        // non-null activity, then payment enabled and SAFE_CITY set.
        if (payInitialized) {
            return;
        }
        if (!InitManager.isRemoteConfig || !InitManager.haveGetCityMsg ||
                ctx == null) {
            return;
        }
        if (!AppConfig.getInstance().getConfig().payEnabled || !InitManager.SAFE_CITY) {
            return;
        }
        initPayChannel();
        // VIP users still get a provider and the initialized flag, but no pay button or tip view.
        if (!InitManager.isVIPUser()) {
            PayBtnManager.init(ctx);
            addPayIcon(ctx);
        }
        payInitialized = true;
    }

    public static void showPayTip() {
        if (!InitManager.PAY_ICON_ENABLE) {
            return;
        }
        if (!AppConfig.getInstance().getConfig().payEnabled || InitManager.isVIPUser()) return;

        PayBtnManager.payBtnTip();

        // The tip view exists only after addPayIcon ran with the pay icon enabled.
        if (payTipsView == null || payButton == null) return;
        final int[] tickCount = {0};
        // Ticks every 100ms for 5s; the first tick fires at start, so the tenth comes about 0.9s
        // in, when the pay button stops taking touches and the tip appears below it.
        new CountDownTimer(5 * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount[0]++;
                if (tickCount[0] == 10) {
                    PayBtnManager.mPayBtn.touchEnabled = false;
                    payButton.getView().setVisibility(View.VISIBLE);
                    // The tip's top is the pay button's top plus its width, e.g. top 200 and width
                    // 120 give 320.
                    int tipTop = PayBtnManager.mPayBtn.getView().getTop() +
                            PayBtnManager.mPayBtn.getView().getWidth();
                    payButton.getView().setLayoutParams(payButton.createLayoutParams(
                            0,
                            tipTop,
                            0,0
                    ));
                }
            }

            @Override
            public void onFinish() {
                // After 5s touches are allowed again and the tip is hidden.
                tickCount[0] = 0;
                PayBtnManager.mPayBtn.touchEnabled = true;
                hidePayIcon();
            }
        }.start();
    }

    public static void hidePayIcon() {
        if (!InitManager.PAY_ICON_ENABLE) {
            return;
        }
        if (!AppConfig.getInstance().getConfig().payEnabled || payTipsView == null ||
                payButton == null) {
            return;
        }
        payButton.getView().setVisibility(View.GONE);
    }

    public static void removePayIcon() {
        if (!InitManager.PAY_ICON_ENABLE) {
            return;
        }
        if (payIcon != null) {
            payIcon.setVisibility(View.INVISIBLE);
            payIcon = null;
        }
    }

    public static void resetPay() {
        // Clearing the flag first lets initPayIfAllowed run all its gates again against the
        // current activity.
        payInitialized = false;
        PayBtnManager.resetPaybtnShowSecond();
        initPayIfAllowed(SDKBridge.getUnityPlayerActivity());
    }

    public static void activateVipOnUiThread() {
        Activity mactivity = SDKBridge.getUnityPlayerActivity();
        // The VIP switch and view removal run on the activity's UI thread.
        mactivity.runOnUiThread(() -> {
            disableAdsForVip();
        });
    }

    /**
     * 失去VIP用户
     */
    public static void lostVipUser() {
        InitManager.lostVIPUser();
    }

    /**
     * 失去临时VIP用户
     */
    public static void loseTempVipUser() {
        InitManager.loseTempVIPUser();
        // After leaving temporary VIP, pay setup is redone and banner, interstitial and reward ads
        // are loaded again when an activity is available.
        resetPay();
        if (null != SDKBridge.getUnityPlayerActivity()) {
            SDKBridge.loadBanner();
            SDKBridge.showBanner();
            SDKBridge.loadInterVideo();
            SDKBridge.loadRewardVideo();
        }
    }

    public static void activatePayUser() {
        InitManager.activePayUser();
        AnalysisManager.checkDeepActive();
    }

    private static void disableAdsForVip() {
        InitManager.activeVIPUser();
        removePayIcon();
        SDKBridge.stopBanner();
        WJADSBridge.setEnable(false);
        PayBtnManager.DelPayBtn();
    }

    private static ImageView payIcon;
    static void addPayIcon(Activity context) {
        if (!InitManager.PAY_ICON_ENABLE) {
            return;
        }
        LinearLayout payView = (LinearLayout) context.getLayoutInflater().inflate(
                R.layout.yl_content_pay_tips, null);
        payTipsView = payView.findViewById(R.id.yl_pay_tips);
        ViewGroup parent = (ViewGroup) payTipsView.getParent();
        // The tip is detached from the inflated layout so it can be handed to FloatDragView as its
        // content.
        parent.removeView(payTipsView);

        FloatDragView.Builder positionBuilder = new FloatDragView.Builder();
        positionBuilder.setActivity(context);
        positionBuilder.setFloating(true);
        positionBuilder.setLeft(InitManager.PAY_BTN_POS_LEFT);
        // The tip sits below the configured pay button position, offset by one button size; it
        // cannot be dragged and starts hidden.
        positionBuilder.setTop(InitManager.PAY_BTN_POS_TOP +
                InitManager.PAY_BTN_SIZE);
        positionBuilder.setDraggable(false);
        positionBuilder.setAutoEdge(false);
        positionBuilder.setWidthRatio(0.1222f);
        positionBuilder.setHeightRatio(0.42f);
        positionBuilder.setContentView(payTipsView);
        payButton = positionBuilder.build();
        payButton.getView().setVisibility(View.GONE);
    }

    public static void initPayChannel() {
        // Only two PAY_CHANNEL values pick a provider; any other value leaves payProvider as it
        // was, logs an error and shows a toast.
        if (InitManager.PAY_CHANNEL.equals("ZYF")) {
            payProvider = new ZyfPayProvider();
            payProvider.init(InitManager.PAY_APP_ID,
                    InitManager.PAY_OTHER_CHANNEL,
                    InitManager.PAY_CHANNEL);
            LogUtil.d("支付功能初始化成功:" + InitManager.PAY_CHANNEL);
            return;
        }
        if (InitManager.PAY_CHANNEL.equals("JinChan")) {
            payProvider = new JinChanPayProvider();
            payProvider.init(InitManager.PAY_APP_ID,
                    InitManager.PAY_OTHER_CHANNEL,
                    InitManager.PAY_CHANNEL);
            LogUtil.d("支付功能初始化成功:" + InitManager.PAY_CHANNEL);
            return;
        }
        LogUtil.e("支付功能初始化失败!");
        LogUtil.exShowToast(SDKBridge.getActivity().getApplicationContext(),
                "支付功能初始化失败!");
    }

    public static void startPay(EnumUtil.PayType payType, AdCallback callback) {
        // The pay type is passed to the provider as its enum ordinal.
        payProvider.pay(payType.ordinal(), callback, new PayListener() {
            @Override
            public void onPayRequest(AdCallback callback) {
                AnalysisManager.trackPay("trackPayFinish", callback);
                LogUtil.d("外部支付发起");
            }

            @Override
            public void onPayStart(AdCallback callback) {
                AnalysisManager.trackPay("trackPayStart", callback);
                LogUtil.d("内部支付发起");
            }

            @Override
            public void onPaySuccess(AdCallback callback) {
                callback.payType = payType;
                AnalysisManager.trackPay("trackPaySuccess", callback);
                LogUtil.d("支付成功!");
                LogUtil.d(callback.productId);
                LogUtil.d(callback.cash);
                // Only the vip and gb_vip product ids grant VIP; every successful payment marks
                // the user as a paying user.
                if (callback.productId.equals("vip") ||
                    callback.productId.equals("gb_vip")) {
                    activateVipOnUiThread();
                }
                activatePayUser();
                if (payListener != null) {
                    payListener.onPaySuccess(callback);
                }
            }

            @Override
            public void onPayFailure(AdCallback callback, String message) {
                // The message is stored on the order before tracking so the failure event carries
                // it.
                callback.setMessage(message);
                AnalysisManager.trackPay("trackPayFail", callback);
                LogUtil.d("支付失败:" + message);
                if (payListener != null) {
                    payListener.onPayFailure(callback, message);
                }
            }
        });
    }

    public static void startPayActivity(final Activity ctx, PayListener callback) {
        launchPayActivity(ctx, callback, "vip", "VIP免广告(无限奖励)", "9.9");

    }

    public static void launchPayActivity(final Activity activity, PayListener callback,
                                         String goodsId, String goodsName, String goodsPrice) {
        if (!InitManager.SAFE_CITY) {
            return;
        }
        if (!AppConfig.getInstance().getConfig().payEnabled) {
            return;
        }

        // Stored only after both gates pass; a blocked launch keeps the previous listener.
        payListener = callback;

        Intent intent = new Intent(activity, PayActivity.class);

        intent.putExtra("goods_id",    goodsId);
        intent.putExtra("goods_name",  goodsName);
        intent.putExtra("goods_price", goodsPrice);

        // Request code 0; the zero animations make the pay screen appear without a transition.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(0, 0);
    }

    public static void notifyPayStart() {
        // Nothing is relayed unless the provider has both a listener and a current order.
        if (payProvider.getListener() != null && payProvider.getOrder() != null) {
            payProvider.getListener().onPayStart(payProvider.getOrder());
        }
    }

    public static void endPay() {
        payProvider.finish();
    }

    public static void notifyPayFailure(String message) {
        if (payProvider.getListener() != null && payProvider.getOrder() != null) {
            payProvider.getListener().onPayFailure(payProvider.getOrder(), message);
        }
    }
}
