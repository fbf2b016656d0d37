package ybad;

import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;

/**
 * Gate of the automatic interstitial. It is open only for a non-VIP user, once
 * RemoteConfig.INTER_AD_GAP ms have passed since the last interstitial or reward video closed
 * (or since start), and not within RemoteConfig.EX_REWARD_COOL_DOWN ms after a reward video.
 * INTER_AD_GAP's default (Integer.MAX_VALUE) keeps the gate shut until the config sets a gap.
 */
public class AdCountdownManager {
    private static long countdownStart = System.currentTimeMillis();
    private static long rewardCountdownStart = 0;

    /**
     * Starts the interstitial gap again, after a video ad closed.
     */
    public static void resetCountdown() {
        countdownStart = System.currentTimeMillis();
    }

    /**
     * Starts the cool-down after a reward video.
     */
    public static void resetRewardCountdown() {
        rewardCountdownStart = System.currentTimeMillis();
    }

    public static boolean isCountdownEnabled() {
        if (InitManager.isVIPUser()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - rewardCountdownStart < RemoteConfig.EX_REWARD_COOL_DOWN) {
            return false;
        }
        return now - countdownStart >= RemoteConfig.INTER_AD_GAP;
    }
}
