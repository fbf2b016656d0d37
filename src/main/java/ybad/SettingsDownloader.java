package ybad;

import android.os.Handler;
import android.os.Looper;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Downloads a settings file on a worker thread and answers on the main thread. The server's base
 * address is the manifest meta-data "sdk.settings.url"; the file asked for is
 * "&lt;base&gt;&lt;package hex&gt;/&lt;name&gt;_setting.json". With no address the download is skipped.
 * Also holds the plain GET/POST used by the SDK's other requests.
 */
public class SettingsDownloader {
    static final String URL_KEY = "sdk.settings.url";
    private static final int TIMEOUT_MS = 10000;
    private static SettingsDownloader instance;

    /**
     * Created lazily under the class lock.
     */
    public static synchronized SettingsDownloader getInstance() {
        if (instance == null) {
            instance = new SettingsDownloader();
        }
        return instance;
    }

    public void download(String pkgHex, String name, DownloadCallback callback) {
        String base = MetaValueUtils.getMetaValue(SDKBridge.getContext(), URL_KEY);
        // In this case the callback is never called, neither for success nor for failure.
        if (base == null || base.isEmpty()) {
            LogUtil.d("settings download skipped: no " + URL_KEY);
            return;
        }
        String url = base + pkgHex + "/" + name + "_setting.json";
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Response response = request("GET", url, null);
            // Both outcomes, failures included, reach the callback on the main thread.
            main.post(() -> {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response);
                }
            });
        }).start();
    }

    /** One request on the calling thread; a connection failure gives code 0. */
    static Response request(String method, String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            // Connect and read get 10 s each, so one call can block for more than 10 s in total.
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // A body is sent, as UTF-8 JSON, only when body is non-null.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // 4xx and 5xx bodies come from the error stream, which may be null; the text then
            // stays "".
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = "";
            if (in != null) {
                try (InputStream stream = in) {
                    text = FileHelper.readAll(stream);
                }
            }
            return new Response(url, code, text, conn.getResponseMessage());
        } catch (IOException e) {
            // A malformed address also lands here, since that exception is an IOException.
            return new Response(url, 0, null, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
