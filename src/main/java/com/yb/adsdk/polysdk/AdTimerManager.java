/*
 * Static once-per-second scheduler driven by a CountDownTimer created in start. While resumed,
 * each tick advances the inter-video and inter-image counters and shows those ads on the Unity UI
 * thread when their interval passes and an ad is ready. It counts down per-banner delays keyed by
 * watcher hashCode. Watchers registered through initOrigin get indices in registration order:
 * index 0 reloads the normal banner and index 1 the special one. Each tick also checks VIP status
 * and runs the APK check once. AdAgent calls pauseInterImage and resetInterVideoCountdown around
 * ad shows.
 */
package com.yb.adsdk.polysdk;

import android.os.CountDownTimer;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.Map;

import ybad.AdCountdownManager;
import ybad.ApkDownloadChecker;
import ybad.AppConfig;

@Keep
public class AdTimerManager {
    public static boolean autoRestartBanner = true;
    /**
     * When set, the next onResume restarts the countdown and loads an inter video.
     */
    public static boolean isPlayed = false;
    private static CountDownTimer countDownTimer;
    /**
     * Gates onUpdate: onPause stops all counting, onResume restarts it.
     */
    private static boolean isRuning = true;
    /**
     * Seconds since the last automatic inter-video show or reset.
     */
    private static int currTime;
    private static int currImageCount;
    private static boolean imageFlag = true;
    private static int currBannerCount = AppConfig.getInstance().getConfig().bannerInterval / 1000;
    /**
     * Ticks counted since start, compared against InitManager.apkDownloadStartTime.
     */
    private static int apkDownloadStart;
    /**
     * Watcher hashCode to seconds left before its banner reloads; entries stay at 0 after firing.
     */
    private static Map<Integer, Integer> countMap = new ArrayMap<>();
    /**
     * hashIndex and indexHash are inverse maps between watcher hashCode and registration index.
     */
    private static Map<Integer, Integer> hashIndex = new ArrayMap<>();
    private static Map<Integer, Integer> indexHash = new ArrayMap<>();


    public static void delayLoadBanner(Object watch) {
        // The config interval is in milliseconds, so 30000 becomes a 30-tick delay.
        delayLoadBanner(watch.hashCode(), AppConfig.getInstance().getConfig().bannerInterval / 1000);
    }

    public static void delayLoadBanner(Object watch, int delayTime) {
        LogUtil.d(watch.hashCode() + "延迟加载:" + delayTime);
        countMap.put(watch.hashCode(), delayTime);
    }

    /**
     * index is the registration order from initOrigin; an unknown index is logged and ignored.
     */
    public static void delayLoadBanner(int index) {
        if (!indexHash.containsKey(index)) {
            LogUtil.e("错误的index");
            return;
        }
        int watchHash = indexHash.get(index);
        LogUtil.d(watchHash + "延迟加载:" + AppConfig.getInstance().getConfig().bannerInterval / 1000);
        countMap.put(watchHash, AppConfig.getInstance().getConfig().bannerInterval / 1000);
    }

    /**
     * The first watcher gets index 0 and the second gets index 1, because size() is read before
     * each put; registering the same hash again changes nothing.
     */
    public static void initOrigin(Object watch) {
        if (hashIndex.containsKey(watch.hashCode())) {
            return;
        }
        hashIndex.put(watch.hashCode(), hashIndex.size());
        indexHash.put(indexHash.size(), watch.hashCode());
        LogUtil.d("初始化hash:" + (watch.hashCode()));
    }

    public static boolean isAutoBanner() {
        return autoRestartBanner;
    }

    public static void onPause() {
        isRuning = false;
    }

    public static void onResume() {
        if (isPlayed) {
            LogUtil.d("触发特殊补救");
            isPlayed = false;
            AdCountdownManager.resetCountdown();
            SDKBridge.loadInterVideo();
        }
        isRuning = true;
    }

    private static void onUpdate() {
        if (!isRuning) {
            return;
        }
        currTime += 1;
        if (imageFlag) {
            currImageCount += 1;
        }
        // Interval milliseconds become seconds and the test is strict, so 60000 ms fires on tick
        // 61 or later. If no ad is ready, currTime keeps growing and the ad shows on the first
        // ready tick.
        if (currTime > AppConfig.getInstance().getConfig().interVideoInterval / 1000 && AdCountdownManager.isCountdownEnabled()) {
            //自动展示插屏
            if (SDKBridge.isInterVideoReady()) {
                currTime = 0;
                SDKBridge.getUnityPlayerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDKBridge.showInterVideo();
                    }
                });
            }
        }
        // Same rule for inter images using RemoteConfig's countdown; the counter only grows while
        // imageFlag is set.
        if (currImageCount > RemoteConfig.INTERIMAGAE_COUNT_DOWN / 1000) {
            if (SDKBridge.isInterImageReady()) {
                currImageCount = 0;
                SDKBridge.getUnityPlayerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDKBridge.showInterImage();
                    }
                });
            }
        }


        // Each positive delay drops by one. On the tick it reaches 0, index 0 loads the normal
        // banner, index 1 loads the special banner, and any other index does nothing. A delay of
        // 30 fires on the 30th tick.
        for (Integer key : countMap.keySet()) {
            int delayTime = countMap.get(key);
            if (delayTime > 0) {
                delayTime -= 1;
                if (delayTime == 0) {
                    LogUtil.d("到时间了:" + (key));
                    LogUtil.d("序列号:" + hashIndex.get(key));
                }

                if (delayTime == 0 && hashIndex.containsKey(key)) {
                    if (hashIndex.get(key) == 0) {
                        LogUtil.d("加载普通横幅");
                        SDKBridge.getUnityPlayerActivity().runOnUiThread(SDKBridge::loadBanner);
                    } else if (hashIndex.get(key) == 1) {
                        LogUtil.d("加载特殊横幅");
                        SDKBridge.getUnityPlayerActivity().runOnUiThread(SDKBridge::loadExBanner);
                    }

                }
            }
            countMap.put(key, delayTime);
        }
        InitManager.checkVIPUser();
        apkDownloadStart += 1;
        // Equality means the check runs exactly once, on the tick matching apkDownloadStartTime.
        if (apkDownloadStart == InitManager.apkDownloadStartTime) {
            ApkDownloadChecker.check();
        }
    }

    /**
     * true freezes the inter-image counter and false resumes it.
     */
    public static void pauseInterImage(boolean flag) {
        imageFlag = !flag;
    }

    public static void resetInterVideoCountdown() {
        currTime = 0;
    }

    public static void start() {
        // A Long.MAX_VALUE duration makes the timer tick every second without finishing in
        // practice.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AdTimerManager.onUpdate();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public static void startAutoBanner() {
        LogUtil.d("开启自动展示");
        autoRestartBanner = true;
    }

    public static void stop() {
        // Requires start to have run first, since countDownTimer is null until then.
        countDownTimer.cancel();
    }

    public static void stopAutoBanner() {
        LogUtil.d("停止自动展示");
        autoRestartBanner = false;
    }
}
