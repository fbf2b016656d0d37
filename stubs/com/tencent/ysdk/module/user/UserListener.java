package com.tencent.ysdk.module.user;

/**
 * Stand-in for the YSDK user (login) listener. Empty: the project neither overrides nor relies on
 * any of its callbacks.
 */
public interface UserListener {
}
