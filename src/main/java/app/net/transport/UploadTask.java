/*
 * Sends one encrypted upload request on a background thread and reports a classified result to an
 * UploadListener. doInBackground reads args[0] to args[4] (unique id, URL, trans type, params
 * JSON, common info JSON) and calls buildAndSend up to twice until it gets a non-empty response.
 * It then classifies the outcome from the HTTP status, the total elapsed time and the response's
 * status field. buildAndSend merges the stored sdp and edp values and the params into the common
 * info, stamps a new request id and timestamp, and hands off to postData. postData encrypts the
 * body through buildSignedBody, POSTs it and reads the reply through readResponse. The fields
 * requestId and responseCode carry values from those methods back to doInBackground, and any sdp
 * in the response is stored for later uploads.
 */
package app.net.transport;

import app.net.common.Logger;
import app.net.common.DeviceIdentity;
import app.net.common.StringUtil;
import app.net.config.AppConfig;
import app.net.transport.crypto.Encryptor;
import app.net.transport.crypto.PreferenceStore;
import app.net.ping.format.ParamEncoder;
import app.net.ping.format.JsonUtil;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class UploadTask extends AsyncTask<String, Void, Void> {
    public final RequestConfig config;
    public UploadListener listener;
    /**
     * Stays 0 until a status is read; doInBackground treats 0 the same as a status of 400 or more.
     */
    public int responseCode;
    /**
     * Set by buildAndSend before postData runs; buildSignedBody uses its last 20 characters as the
     * encryption key.
     */
    public String requestId;

    public UploadTask(UploadListener uploadListener) {
        this.responseCode = 0;
        this.requestId = "";
        this.config = new RequestConfig();
        this.listener = uploadListener;
    }

    /**
     * Any exception, including those postData rethrows, becomes an empty string, which makes
     * doInBackground try again.
     */
    public final String buildAndSend(String uniqueId, String url, String transType, JSONObject params, JSONObject commonInfo) {
        try {
            // commonInfo is changed in place, so a second attempt overwrites the keys it added on
            // the first.
            commonInfo.put("uu", uniqueId);
            String sdp = AppConfig.getInstance().getSdp();
            if (StringUtil.isNotEmpty(sdp)) {
                commonInfo.put("sdp", sdp);
            }
            if (StringUtil.hasContent(params)) {
                commonInfo.put("p", params);
            }
            String edp = AppConfig.getInstance().getEdp();
            if (StringUtil.isNotEmpty(edp)) {
                commonInfo.put("edp", edp);
            }
            JSONObject requestBody = ParamEncoder.addErrorAndEncode(transType, params, commonInfo);
            long nowMillis = StringUtil.getNowMillis();
            // The id is the md5 of sid, millis and a random number from 0 to 9999 joined as text;
            // sid "S", millis 1000 and random 42 hash "S100042".
            this.requestId = StringUtil.md5(DeviceIdentity.getSid() + nowMillis + new Random().nextInt(10000));
            requestBody.put("rid", this.requestId);
            requestBody.put("ts", String.valueOf(nowMillis));
            // The same nowMillis becomes "ts" in the body and "ts" in the signed wrapper.
            return postData(url, requestBody, "UTF-8", this.config.getConnectTimeout(), this.config.getReadTimeout(), nowMillis, transType);
        } catch (Exception e) {
            Logger.error("post request error: ", e);
            return "";
        }
    }

    public final String postData(String url, JSONObject requestBody, String charset, int connectTimeout, int readTimeout, long timestamp, String transType) {
        try {
            // signedBody is null when the body is empty or encryption fails, and then an empty
            // byte array is posted.
            String signedBody = buildSignedBody(requestBody, charset, timestamp);
            byte[] bodyBytes = new byte[0];
            if (signedBody != null) {
                bodyBytes = signedBody.getBytes(charset);
                // The signed body text is stored in PreferenceStore under the PUBLIC_KEY entry.
                PreferenceStore.put(PreferenceStore.PUBLIC_KEY, signedBody);
            }
            OutputStream outputStream = null;
            try {
                HttpURLConnection connection;
                try {
                    connection = openConnection(new URL(url), "POST", this.config.getContentType());
                    connection.setConnectTimeout(connectTimeout);
                    connection.setReadTimeout(readTimeout);
                } catch (IOException e) {
                    Logger.error("upload trans error", e);
                    throw e;
                }
                outputStream = connection.getOutputStream();
                outputStream.write(bodyBytes);
                outputStream.flush();
                // responseCode is recorded before the body is read, so doInBackground can classify
                // the status even if readResponse throws.
                this.responseCode = connection.getResponseCode();
                return readResponse(connection);
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable is rethrown without a checked declaration; buildAndSend catches the
            // exceptions among them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a query-string wrapper with sid, rid, ost, sv, ts and ecv in plain text and the
     * encrypted body in e; it returns null before encrypting when requestBody has no content.
     */
    public final String buildSignedBody(JSONObject requestBody, String charset, long timestamp) {
        StringBuilder sb = new StringBuilder();
        sb.append("sid=");
        sb.append(DeviceIdentity.getSid());
        sb.append(StringUtil.param("rid", this.requestId));
        sb.append(StringUtil.param("ost", "a"));
        sb.append(StringUtil.param("sv", "1.0.8"));
        sb.append(StringUtil.param("ts", String.valueOf(timestamp)));
        sb.append(StringUtil.param("ecv", "1"));
        if (!StringUtil.hasContent(requestBody)) {
            return null;
        }
        try {
            sb.append(StringUtil.param("e", Encryptor.encrypt(requestBody.toString(), this.requestId.substring(this.requestId.length() - 20))));
            return sb.toString();
        } catch (Exception e) {
            Logger.error("post data encrypt error");
            return null;
        }
    }

    @Override
    public Void doInBackground(String... args) {
        String message = "parse error";
        String code = "1703";
        // With fewer than four arguments or an empty unique id, the task ends without calling the
        // listener.
        if (args.length >= 4 && StringUtil.isNotEmpty(args[0])) {
            String uniqueId = args[0];
            String uploadUrl = args[1];
            String transType = args[2];
            JSONObject params;
            JSONObject commonInfo;
            try {
                // If either JSON string fails to parse, the task returns without notifying the
                // listener.
                params = StringUtil.parseJson(args[3]);
                commonInfo = StringUtil.parseJson(args[4]);
            } catch (Exception e) {
                Logger.error("string to json object error");
                return null;
            }
            if (StringUtil.isNotEmpty(uploadUrl)) {
                long startMillis = System.currentTimeMillis();
                int attempts = 0;
                String response;
                // The request is sent at most twice; an empty first response followed by a
                // non-empty one ends with attempts at 2.
                do {
                    Logger.info("trans upload, type: " + transType + ", param : " + params.toString());
                    response = buildAndSend(uniqueId, uploadUrl, transType, params, commonInfo);
                    attempts++;
                } while (!StringUtil.isNotEmpty(response) && attempts <= 1);
                long endMillis = System.currentTimeMillis();
                try {
                    if (this.responseCode >= 400 || 0 == this.responseCode) {
                        Logger.info("upload transType " + transType + " failed with network error");
                        code = "1701";
                        message = "network error";
                    } else {
                        long elapsed = endMillis - startMillis;
                        // Elapsed time covers both attempts, so two 6000 ms attempts add up to
                        // 12000 ms and count as a timeout even if the second one succeeded.
                        if (elapsed > 10000L) {
                            Logger.info("upload transType " + transType + " failed with timeout error, time = " + elapsed);
                            message = "timeout";
                            code = "1702";
                        } else {
                            try {
                                // A response without a status keeps the defaults, code 1703 and
                                // message "parse error".
                                String status = JsonUtil.getJsonValue(response, "status");
                                String responseMessage = JsonUtil.getJsonValue(response, "message");
                                if (!StringUtil.isNotEmpty(status)) {
                                    Logger.info("upload transType " + transType + " failed with parse params error");
                                } else {
                                    code = status;
                                    message = responseMessage;
                                }
                            } catch (Exception e) {
                                Logger.info("upload transType " + transType + " failed with parse params error");
                            }
                            // Status "200" is mapped to code "0" and "success"; any other status
                            // string is passed on unchanged.
                            if ("200".equals(code)) {
                                Logger.info("upload transType " + transType + " success");
                                code = "0";
                                message = "success";
                            }
                            Logger.info("upload transType = " + transType + ", get response from upload engine " + response);
                        }
                    }
                    // For network and timeout codes, the listener gets an empty response instead
                    // of the body.
                    if (!"1701".equals(code) && !"1702".equals(code)) {
                        // An active_app upload that carried a non-empty imei sets the stored imei
                        // state to "1".
                        if ("active_app".equals(transType) && commonInfo.has("imei") && StringUtil.isNotEmpty(commonInfo.getString("imei"))) {
                            AppConfig.getInstance().setImeiState("1");
                        }
                        this.listener.onResult(code, message, response, transType, this.requestId, DeviceIdentity.getSid());
                    } else {
                        this.listener.onResult(code, message, "", transType, this.requestId, DeviceIdentity.getSid());
                    }
                    try {
                        // The stored sdp is replaced after every classified upload: with the
                        // response's sdp if present, otherwise with an empty string.
                        String sdp = JsonUtil.getJsonValue(response, "sdp");
                        if (StringUtil.isNotEmpty(sdp)) {
                            AppConfig.getInstance().setSdp(sdp);
                            return null;
                        }
                        AppConfig.getInstance().setSdp("");
                        return null;
                    } catch (Exception e) {
                        AppConfig.getInstance().setSdp("");
                        return null;
                    }
                } catch (Exception e) {
                    Logger.error("upload transType " + transType + " failed");
                    // If classification itself throws, the result falls back to timeout or network
                    // error, based only on elapsed time.
                    if (endMillis - startMillis > 10000L) {
                        this.listener.onResult("1702", "timeout", "", transType, this.requestId, DeviceIdentity.getSid());
                    } else {
                        this.listener.onResult("1701", "network error", "", transType, this.requestId, DeviceIdentity.getSid());
                    }
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Always enables output and sets Accept, a User-Agent of the device model and the given
     * Content-Type; for https it installs a CloudHostVerifier bound to this task.
     */
    public final HttpURLConnection openConnection(URL url, String method, String contentType) throws IOException {
        HttpURLConnection httpURLConnection;
        if ("https".equals(url.getProtocol())) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
            httpsURLConnection.setHostnameVerifier(new CloudHostVerifier(this));
            httpURLConnection = httpsURLConnection;
        } else {
            httpURLConnection = (HttpURLConnection) url.openConnection();
        }
        httpURLConnection.setRequestMethod(method);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestProperty("Accept", "text/xml,text/javascript,text/html");
        httpURLConnection.setRequestProperty("User-Agent", Build.MODEL);
        httpURLConnection.setRequestProperty("Content-Type", contentType);
        return httpURLConnection;
    }

    /**
     * Reads 256-character chunks until read returns zero or less, and closes the stream even if
     * reading throws.
     */
    public static String readStream(InputStream inputStream, String charset) throws IOException {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[256];
            while (true) {
                int read = bufferedReader.read(buffer);
                if (read <= 0) {
                    return stringWriter.toString();
                }
                stringWriter.write(buffer, 0, read);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * "text/html; charset=gbk" yields "gbk"; a charset part with no value stops the scan and gives
     * UTF-8, as does an empty or missing content type.
     */
    public static String parseCharset(String contentType) {
        String defaultCharset = "UTF-8";
        if (!StringUtil.isNotEmpty(contentType)) {
            return defaultCharset;
        }
        String[] parts = contentType.split(";");
        for (String part : parts) {
            String trimmed = part.trim();
            if (trimmed.startsWith("charset")) {
                String[] keyValue = trimmed.split("=", 2);
                if (keyValue.length == 2 && StringUtil.isNotEmpty(keyValue[1])) {
                    return keyValue[1].trim();
                }
                break;
            }
        }
        return defaultCharset;
    }

    /**
     * When an error stream exists, this throws an IOException whose message is the error body or,
     * if that is empty, status and reason, such as "500:Internal Server Error".
     */
    public final String readResponse(HttpURLConnection httpURLConnection) throws IOException {
        String charset = parseCharset(httpURLConnection.getContentType());
        InputStream errorStream = httpURLConnection.getErrorStream();
        if (errorStream == null) {
            return readStream(httpURLConnection.getInputStream(), charset);
        }
        String errorBody = readStream(errorStream, charset);
        if (StringUtil.isNotEmpty(errorBody)) {
            throw new IOException(errorBody);
        }
        throw new IOException(httpURLConnection.getResponseCode() + ":" + httpURLConnection.getResponseMessage());
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
