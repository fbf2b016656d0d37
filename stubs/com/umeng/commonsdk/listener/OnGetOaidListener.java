package com.umeng.commonsdk.listener;

/**
 * Stand-in for the Umeng SDK's OAID callback: receives the device's advertising id, or "" when
 * none is available.
 */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
