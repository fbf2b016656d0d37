package ybad;

/**
 * Whether a full-screen ad (interstitial, reward video, native card) is on screen now.
 */
public class AdShowState {
    private static volatile boolean showing = false;

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }

    public static boolean isShowing() {
        return showing;
    }
}
