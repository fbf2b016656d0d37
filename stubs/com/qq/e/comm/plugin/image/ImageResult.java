package com.qq.e.comm.plugin.image;

import java.io.File;

/**
 * Stand-in for the ad SDK's image load result: the local file the image was saved to.
 */
public class ImageResult {
    private final File file;

    public ImageResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
