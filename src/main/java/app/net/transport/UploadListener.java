package app.net.transport;

/**
 * Told the outcome of an upload: code "0" on success, the server's status otherwise, "1701"
 * network error, "1702" timeout, "1703" parse error.
 */
public interface UploadListener {
    /**
     * All values are strings, numeric codes such as "1701" included.
     */
    void onResult(String code, String message, String response, String transType, String requestId, String sid);
}
