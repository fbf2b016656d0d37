package ybad;

/**
 * Data of one ad click, handed from the ad view to the interaction listener.
 */
public class AdClickInfo {
}
