package com.qq.e.comm.plugin.image;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the ad SDK's image loader: copies the URL's content to a temp file on a worker
 * thread and answers on the main thread, onComplete with the file or onFailed with code -1.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "image-loader");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final ImageLoadCallback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = File.createTempFile("img", null);
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(url, null, new ImageResult(file));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(url, -1, e);
                        }
                    });
                }
            }
        });
    }
}
