package ybad;

import com.yb.adsdk.polyutils.EnumUtil;

/**
 * Per-channel app settings, parsed by Gson from "&lt;channel&gt;_setting.json" (bundled or
 * downloaded). The defaults, used when no settings file exists, keep every feature off: no pay,
 * no timed interstitial, deep activation out of reach.
 */
public class AppSettings {
    /** Settings switch; AppConfig turns it off while only bundled settings are known. */
    public boolean enabled = false;
    /** Maximum count; 0 or less means no limit. */
    public int maxCount = 0;
    public int interCount = 0;
    public float nativeNoClose = 0;
    public boolean payEnabled = false;
    /** Show an image interstitial after an interstitial video closes. */
    public boolean interImageEnabled = false;
    /** Banner reload interval in ms; 0 = no reload. */
    public int bannerInterval = 0;
    /** Automatic interstitial interval in ms. */
    public int interVideoInterval = Integer.MAX_VALUE;
    /** Deep activation thresholds: lifetime video shows, highest eCPM, lifetime value. */
    public int deepAdShowCount = Integer.MAX_VALUE;
    public double deepEcpm = Double.MAX_VALUE;
    public double deepLtv = Double.MAX_VALUE;
    public boolean customAntiAddict = false;
    public EnumUtil.AntiAddictLv antiAddictLv = EnumUtil.AntiAddictLv.Low;
    public boolean skipPermissionCheck = false;
    /** Temporary VIP length in months. */
    public int tempVipDuration = 0;
    /** Privacy buttons stop responding after this many ms; 0 = they stay. */
    public int privacyCountDownMs = 0;

    public EnumUtil.AntiAddictLv getAntiAddictLv() {
        return antiAddictLv;
    }
}
