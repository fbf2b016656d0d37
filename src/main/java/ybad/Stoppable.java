package ybad;

/**
 * A view or task that runs something (an animation, a timer) until told to stop.
 */
public interface Stoppable {
    /**
     * The interface fixes neither the calling thread nor what a repeated stop() does.
     */
    void stop();
}
