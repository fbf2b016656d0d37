package app.net.common;

/**
 * Names of the transport request types, as reported to {@link app.net.stat.StatReporter}.
 */
public final class TransType {
    /**
     * Value passed as transType to StatReporter for the cloud config fetch.
     */
    public static final String TRANS_TYPE_CLOUD_CONF = "cloud_conf";

    private TransType() {
    }
}
