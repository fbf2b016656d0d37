package com.iqiyi.qilin.trans;

/**
 * Stand-in for the outside transport SDK's config value object (TransConfig). app.net creates an
 * empty one when it encodes user parameters and uses its nested LogLevel when the cloud config
 * turns on debug logging; it carries no settings here.
 */
public class TransConfig {
    /** Log levels of the transport SDK; only debug is used. */
    public enum LogLevel {
        LOG_DEBUG
    }

    public TransConfig() {
    }
}
