package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's image load callback; called on the main thread.
 */
public interface ImageLoadCallback {
    void onFailed(String url, int errorCode, Exception e);

    void onComplete(String url, ImageView img, ImageResult result);
}
