package ybad;

/**
 * Told when the user unlocks a splash ad (slides or taps its unlock button).
 */
public interface SplashUnlockListener {
    /**
     * Takes no arguments, so any ad state the reaction needs must be held by the implementer.
     */
    void onUnlock();
}
