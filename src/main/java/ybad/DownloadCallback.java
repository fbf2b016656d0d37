package ybad;

/**
 * Result of a SettingsDownloader request, delivered on the main thread.
 */
public interface DownloadCallback {
    void onSuccess(Response response);

    void onFailure(Response response);
}
