package ybad;

/**
 * Per-request ad settings handed through to the AdLoader.
 */
public class AdSettings {
}
