package com.tencent.ysdk.framework.common;

/**
 * Stand-in for the YSDK login platform enum; the project only logs in as Guest.
 */
public enum ePlatform {
    Guest
}
