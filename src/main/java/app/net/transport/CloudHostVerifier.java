package app.net.transport;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname check of the transport's https connections: the platform's default verifier.
 */
public class CloudHostVerifier implements HostnameVerifier {
    /** The owning task is not used. */
    public CloudHostVerifier(Object owningTask) {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Fetched on every call, so a default set later with setDefaultHostnameVerifier takes
        // effect.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
