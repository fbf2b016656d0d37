package ybad;

/**
 * Kind of ad a view-based ad loader shows; subclasses name the special kinds (VideoAdType).
 * Not com.yb.adsdk.polyutils.EnumUtil.AdType, the SDK's scene enum.
 */
public class AdType {
}
