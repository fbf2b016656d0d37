package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Stand-in for the Xiaomi game-centre SDK's login listener: code 0 comes with an account.
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
