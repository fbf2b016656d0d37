package ybad;

/**
 * Process-wide display switches of the ad views. The reward-full logo (a larger ad logo used on
 * full-screen reward ads) is off until the showing ad turns it on.
 */
public class AppContextHolder {
    private static boolean rewardFullLogo = false;

    public static boolean useRewardFullLogo() {
        return rewardFullLogo;
    }

    public static void setUseRewardFullLogo(boolean use) {
        rewardFullLogo = use;
    }
}
