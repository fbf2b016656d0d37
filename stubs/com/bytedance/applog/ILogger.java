package com.bytedance.applog;

/**
 * Stand-in for the ByteDance AppLog SDK's logger hook: AppLog sends its log lines here.
 */
public interface ILogger {
    void log(String msg, Throwable t);
}
