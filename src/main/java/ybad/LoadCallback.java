package ybad;

/**
 * Callback with one result, e.g. an ad agent's end of loading.
 */
public interface LoadCallback<T> {
    /**
     * T is chosen by each user of the interface; nothing here fixes the calling thread.
     */
    void onResult(T result);
}
