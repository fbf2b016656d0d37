package com.tencent.ysdk.module.antiaddiction.listener;

/**
 * Stand-in for the YSDK anti-addiction listener. Empty: the project neither overrides nor relies
 * on any of its callbacks.
 */
public interface AntiAddictListener {
}
