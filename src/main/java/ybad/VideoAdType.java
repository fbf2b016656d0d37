package ybad;

/**
 * Video ads; their show statistics are kept under ad type 3 (others under 2).
 */
public class VideoAdType extends AdType {
}
