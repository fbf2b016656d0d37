package app.net.common;

/**
 * Built-in endpoints of the transport; the cached cloud config and the URLs set on a
 * {@link app.net.ping.format.PingBackConfig} take precedence over them.
 */
public final class Constants {
    /** Ping-back endpoint used when neither the cached config ("u.pb") nor the caller names one. */
    public static final String defaultPingBackUrl = "https://example.com/trans/pingback";
    /** Cloud config endpoint used when neither the cached config ("u.cc") nor the caller names one. */
    public static final String DEFAULT_URL = "https://example.com/trans/cloud_conf";

    /**
     * Holds only constants; the private constructor keeps it from being instantiated.
     */
    private Constants() {
    }
}
