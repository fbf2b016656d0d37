package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Xiaomi game-centre SDK's exit listener (the misspelt name is the one the project uses).
 * Code 10001 means the player confirmed leaving the game.
 */
public interface OnExitListner {
    void onExit(int code);
}
