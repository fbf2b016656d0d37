package ybad;

/**
 * One show request: the app's interaction listener, whether a click was already handed to it,
 * and how many more times a failed show may be retried.
 */
public class AdClickCallback {
    private final AdInteractionListener interactionListener;
    private final int maxRetries;
    private int retries;
    private boolean handled;

    public AdClickCallback(AdInteractionListener interactionListener, int maxRetries) {
        this.interactionListener = interactionListener;
        this.maxRetries = maxRetries;
    }

    /** Nullable. */
    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** True while retries are left; asks only, counts nothing. */
    public boolean canRetry(AdDisplayer displayer) {
        return retries < maxRetries;
    }

    public void retry(AdDisplayer displayer) {
        retries++;
        displayer.showAd(this);
    }
}
