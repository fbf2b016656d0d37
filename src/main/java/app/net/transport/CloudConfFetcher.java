/*
 * Downloads a cloud configuration text on a background thread, parses it into the supplied
 * PingBackConfig, reports an outcome code to StatReporter and passes the raw text to a callback.
 * doInBackground calls fetchConf only when both the URL and the config object are present.
 * fetchConf opens the connection through openConnection, reads the whole body line by line, and
 * then classifies the result as a parse error, a network error, a timeout or the code parsed from
 * the body. The callback gets whatever text was fully read, or null if reading never finished,
 * whatever code was reported.
 */
package app.net.transport;

import app.net.common.Logger;
import app.net.common.DeviceIdentity;
import app.net.common.StringUtil;
import app.net.common.TransType;
import app.net.stat.StatReporter;
import app.net.ping.format.ConfigParser;
import app.net.ping.format.PingBackConfig;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;

public class CloudConfFetcher extends AsyncTask<Void, Void, Void> {
    /**
     * Supplies the content type, the doInput flag and the read timeout that fetchConf and
     * openConnection apply to each connection.
     */
    public final RequestConfig config;
    public ResultCallback callback;
    public final PingBackConfig params;
    public final String url;

    public interface ResultCallback {
        void onResult(String conf);
    }

    public CloudConfFetcher(RequestConfig requestConfig, String url, PingBackConfig netRequest, ResultCallback resultCallback) {
        this.config = requestConfig;
        this.url = url;
        this.params = netRequest;
        this.callback = resultCallback;
    }

    /**
     * Reported codes are 1803 when parsing fails, 1801 for an HTTP status of 400 or more or any
     * other exception, and 1802 for a timeout; otherwise the code and message that parsing stored
     * in netRequest are reported.
     */
    public final String fetchConf(String confUrl, PingBackConfig netRequest) {
        StringBuffer stringBuffer = new StringBuffer();
        String conf = null;
        boolean keepTrying = true;
        int attempts = 0;
        // The loop runs only while attempts is still zero; attempts is incremented once a
        // connection has been opened and its timeout set, so a pass that reaches that point ends
        // the loop.
        while (attempts <= 0 && keepTrying) {
            try {
                HttpURLConnection connection = openConnection(new URL(confUrl), "GET", this.config.getContentType());
                // connectTimeout is also the limit that the measured elapsed time is compared
                // against further down.
                int connectTimeout = attempts == 0 ? 10000 : 20000;
                connection.setConnectTimeout(connectTimeout);
                attempts++;
                long startMillis = System.currentTimeMillis();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // endMillis is taken as soon as the input stream is available, so elapsed covers
                // connecting and receiving headers but not reading the body.
                long endMillis = System.currentTimeMillis();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                    // Each line gets a trailing newline, so a body with lines "a" and "b" becomes
                    // "a\nb\n".
                    stringBuffer.append("\n");
                }
                bufferedReader.close();
                conf = stringBuffer.toString();
                inputStream.close();
                ConfigParser confParser = new ConfigParser();
                int code;
                String message;
                try {
                    // parseConfig fills netRequest, and code and message are read back from it; an
                    // exception maps to -1, which the next check turns into 1803.
                    confParser.parseConfig(conf, netRequest);
                    code = netRequest.getCode();
                    message = netRequest.getMessage();
                } catch (Exception e) {
                    code = -1;
                    message = null;
                }
                if (code == -1) {
                    code = 1803;
                    message = "parse error";
                }
                // An HTTP status of 400 or more overrides whatever the parse produced.
                if (connection.getResponseCode() >= 400) {
                    code = 1801;
                    message = "network error";
                } else {
                    long elapsed = endMillis - startMillis;
                    // If connecting took 12000 ms against a 10000 ms limit, 1802 is reported even
                    // though the body was read and conf is still returned.
                    if (elapsed > connectTimeout) {
                        Logger.info("seed cloud conf " + confUrl + " failed with timeout error, time = " + elapsed);
                        code = 1802;
                        message = "timeout";
                    } else {
                        Logger.info("seed cloud conf " + confUrl + " success");
                        // Only this branch clears keepTrying.
                        keepTrying = false;
                    }
                }
                // A report is sent on every pass that gets this far, tagged with the request id
                // held by netRequest.
                StatReporter.getInstance().report(TransType.TRANS_TYPE_CLOUD_CONF, String.valueOf(code), message, "", "", netRequest.getRequestId(), DeviceIdentity.getSid());
                connection.disconnect();
            } catch (SocketTimeoutException | ConnectTimeoutException timeout) {
                // Timeouts report 1802 without logging, and conf keeps any value it already had.
                StatReporter.getInstance().report(TransType.TRANS_TYPE_CLOUD_CONF, String.valueOf(1802), "timeout", "", "", netRequest.getRequestId(), DeviceIdentity.getSid());
            } catch (Exception e) {
                Logger.error("get cloud conf request error: ", e);
                StatReporter.getInstance().report(TransType.TRANS_TYPE_CLOUD_CONF, String.valueOf(1801), "network error", "", "", netRequest.getRequestId(), DeviceIdentity.getSid());
            }
            if (StringUtil.isNotEmpty(conf)) {
                Logger.info("cloud conf " + conf);
            }
        }
        return conf;
    }

    /**
     * For https it installs a CloudHostVerifier bound to this fetcher; if opening the https
     * connection fails, null is returned instead of an exception.
     */
    public final HttpURLConnection openConnection(URL url, String method, String contentType) throws IOException {
        Logger.info("get url.getProtocol: " + url.getProtocol());
        HttpURLConnection httpURLConnection;
        if ("https".equals(url.getProtocol())) {
            try {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                httpURLConnection = httpsURLConnection;
                httpsURLConnection.setHostnameVerifier(new CloudHostVerifier(this));
            } catch (Exception e) {
                Logger.error("getConnect error: ", e);
                httpURLConnection = null;
            }
        } else {
            httpURLConnection = (HttpURLConnection) url.openConnection();
        }
        if (httpURLConnection == null) {
            return httpURLConnection;
        }
        httpURLConnection.setRequestMethod(method);
        httpURLConnection.setDoInput(this.config.getDoInput());
        httpURLConnection.setDoOutput(false);
        httpURLConnection.setReadTimeout(this.config.getReadTimeout());
        RequestHeaders requestHeaders = new RequestHeaders();
        // The Host header is set to the URL's host and sent along with any other headers
        // RequestHeaders provides.
        requestHeaders.setHeader("Host", url.getHost());
        for (Map.Entry<String, String> entry : requestHeaders.getHeaders().entrySet()) {
            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return httpURLConnection;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Without a URL or a config object, nothing is fetched and the callback is never called.
        if (StringUtil.isNotEmpty(this.url) && this.params != null) {
            String conf = fetchConf(this.url, this.params);
            if (this.callback != null) {
                this.callback.onResult(conf);
            }
        }
        return null;
    }
}
