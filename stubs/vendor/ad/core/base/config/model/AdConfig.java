package vendor.ad.core.base.config.model;

/**
 * Stand-in for the ad SDK core's ad slot configuration. The views here only pass it along.
 */
public class AdConfig {
}
