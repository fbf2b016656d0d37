package ybad;

/**
 * What an animator needs from the widget it animates: how long and from which side.
 */
public interface AnimatorHost {
    /** Duration in seconds, e.g. 0.4. */
    double getDuration();

    /** Edge the animation reveals from; "top" reveals by translation instead of resizing. */
    String getDirection();
}
