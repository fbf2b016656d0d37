package ybad;

import com.yb.adsdk.polyutils.LogUtil;

/**
 * Check for app packages that ads downloaded but that were never installed. The ad networks of
 * this build report no downloads to the app, so there is nothing to look at and the check only
 * logs.
 */
public class ApkDownloadChecker {

    public static void check() {
        LogUtil.d("ApkDownloadChecker: no downloaded packages to check");
    }
}
