package com.xiaomi.ad.mediation.mimonew;

/**
 * Stand-in for the Xiaomi ad mediation SDK's MIMOAdSdkConfig: the debug/staging switches given to init.
 */
public class MIMOAdSdkConfig {
    private final boolean debug;
    private final boolean staging;

    private MIMOAdSdkConfig(boolean debug, boolean staging) {
        this.debug = debug;
        this.staging = staging;
    }

    @Override
    public String toString() {
        return "debug=" + debug + " staging=" + staging;
    }

    public static class Builder {
        private boolean debug;
        private boolean staging;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(debug, staging);
        }
    }
}
