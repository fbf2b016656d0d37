/*
 * Sends one ping-back body by HTTP POST on an AsyncTask background thread and reports the outcome
 * to an optional listener. doInBackground takes the URL and body as its first two arguments and
 * checks two switches: "ps" in the encrypted cached cloud configuration and
 * DeviceIdentity.getSwitch. It then calls sendWithRetry, which opens the connection through
 * openConnection and writes the body. The response code or exception becomes a status passed to
 * reportResult: 0 success, 1 connect or socket failure, 2 server error or any other failure.
 */
package app.net.transport;

import app.net.common.DeviceIdentity;
import app.net.common.Logger;
import app.net.common.StringUtil;
import app.net.transport.crypto.CryptoUtil;
import app.net.config.AppConfig;

import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class PingBackTask extends AsyncTask<String, Void, Void> {
    public final RequestConfig request;
    public PingBackListener listener;

    public PingBackTask(PingBackListener listener, RequestConfig request) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Decrypts the cached cloud configuration with the qlid as key and returns its "ps" value; it
     * returns -1 when nothing is cached, the key is absent, or decryption or parsing fails.
     */
    public static int getPingBackSwitch() {
        try {
            String cachedConf = AppConfig.getInstance().getCachedCloudConf();
            if (StringUtil.isNotEmpty(cachedConf)) {
                String conf = CryptoUtil.decrypt(cachedConf, DeviceIdentity.getQlid());
                JSONObject confObj = new JSONObject(conf);
                if (confObj.has("ps")) {
                    return confObj.getInt("ps");
                }
            }
        } catch (Exception e) {
            Logger.warn("get ping back switch error");
        }
        return -1;
    }

    @Override
    public Void doInBackground(String... paramArray) {
        boolean sdkSwitch = true;
        // Nothing is sent unless the first argument is a non-empty URL and a second argument is
        // present.
        if (StringUtil.isNotEmpty(paramArray[0]) && paramArray.length >= 2) {
            String url = paramArray[0];
            String content = paramArray[1];
            boolean requestSwitch;
            // Only an explicit 0 disables sending, so the -1 fallback from getPingBackSwitch
            // counts as enabled.
            if (getPingBackSwitch() != 0) {
                requestSwitch = true;
            } else {
                requestSwitch = false;
            }
            if (DeviceIdentity.getSwitch() == 0) {
                sdkSwitch = false;
            }
            // Sends only when neither the cached server switch nor the SDK switch is off.
            if (!(requestSwitch && sdkSwitch)) {
                return null;
            }
            if (StringUtil.isNotEmpty(url)) {
                sendWithRetry(url, content);
            }
        }
        return null;
    }

    public final HttpURLConnection openConnection(URL url, String requestMethod, String contentType) throws IOException {
        HttpURLConnection connection = null;
        Logger.info("get async url.getProtocol: " + url.getProtocol());
        // On https a failed open or cast is logged and leaves connection null, so null is
        // returned; on http an IOException propagates to the caller.
        if ("https".equals(url.getProtocol())) {
            try {
                connection = (HttpsURLConnection) url.openConnection();
            } catch (Exception e) {
                Logger.error("getConnect error: ", e);
            }
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }
        if (connection != null) {
            connection.setRequestMethod(requestMethod);
            connection.setDoInput(this.request.getDoInput());
            connection.setDoOutput(true);
            // Only Host, taken from the URL, and User-Agent, set to the device model, are applied
            // as request headers.
            RequestHeaders headers = new RequestHeaders();
            headers.setHeader("Host", url.getHost());
            headers.setHeader("User-Agent", Build.MODEL);
            for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return connection;
    }

    /**
     * Does nothing without a listener; each value is passed as a string under a fixed key,
     * alongside the URL.
     */
    public final void reportResult(String url, String content, int pingBackStatus, int requestCount, int requestDuration) {
        if (this.listener != null) {
            Map<String, String> reportParams = new HashMap<>();
            reportParams.put("pingBackUrl", url);
            reportParams.put("pingBackContent", content);
            reportParams.put("pingBackStatus", String.valueOf(pingBackStatus));
            reportParams.put("requestCount", String.valueOf(requestCount));
            reportParams.put("requestDuration", String.valueOf(requestDuration));
            this.listener.onReport(url, reportParams);
        }
    }

    public final void sendWithRetry(String url, String content) {
        int requestCount = 0;
        int requestDuration = 0;
        // The loop runs again only while requestCount is still 0; once it is incremented below,
        // the iteration ends the loop whatever happens, and the generic Exception branch returns
        // at once.
        while (requestCount <= 0) {
            long startTime;
            try {
                startTime = new Date().getTime();

                final URL pingBackUrl = new URL(url);
                HttpURLConnection connection = null;
                // A null content is sent as an empty body.
                final byte[] bytes = content == null ? new byte[0] : content.getBytes("UTF-8");
                // If openConnection returned null, the next call throws and the generic branch
                // handles it without reporting, because requestCount is still 0.
                connection = PingBackTask.this.openConnection(pingBackUrl, "POST", this.request.getContentType());
                // The connect timeout is 10 seconds while requestCount is 0 and 20 seconds
                // otherwise.
                final int connectTimeout = requestCount == 0 ? 10000 : 20000;
                connection.setConnectTimeout(connectTimeout);
                // Incrementing before the write means a failure from here on is reported to the
                // listener.
                requestCount++;
                OutputStream os = connection.getOutputStream();
                os.write(bytes);
                os.flush();
                // The duration covers URL setup, opening the connection and writing the body, but
                // not the wait for the response code.
                requestDuration = (int) (new Date().getTime() - startTime);

                int responseCode = connection.getResponseCode();
                int reportedCount = requestDuration > 0 ? -1 : requestDuration;
                // Only 404 and 500 count as failures; every other code, including other 4xx and
                // 5xx codes, is reported as success with status 0.
                if (responseCode == 404 || responseCode == 500) {
                    if (requestCount > 0) {
                        reportResult(url, content, 2, -1, requestDuration);
                    }
                    connection.disconnect();
                } else {
                    Logger.info("send ping back success");
                    reportResult(url, content, 0, reportedCount, requestDuration);
                    return;
                }
            } catch (ConnectException e) {
                if (requestCount > 0) {
                    reportResult(url, content, 1, -1, requestDuration);
                }
                Logger.error("async get request ConnectException error: ", e);
            } catch (SocketException e) {
                if (requestCount > 0) {
                    reportResult(url, content, 1, -1, requestDuration);
                }
                Logger.error("async get request SocketException error: ", e);
            } catch (Exception e) {
                if (requestCount > 0) {
                    reportResult(url, content, 2, -1, requestDuration);
                }
                Logger.error("async get request Exception error: ", e);
                return;
            }
        }
    }
}
