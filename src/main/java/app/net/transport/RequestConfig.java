package app.net.transport;

/**
 * Connection settings of the transport's HTTP requests.
 */
public class RequestConfig {
    public boolean getDoInput() {
        return true;
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded;charset=UTF-8";
    }

    /** Milliseconds. */
    public int getConnectTimeout() {
        // 10000 ms = 10 s; 0 would make HttpURLConnection wait forever.
        return 10000;
    }

    /** Milliseconds. */
    public int getReadTimeout() {
        return 10000;
    }
}
