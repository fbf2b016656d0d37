package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi game-centre SDK's platform singleton: a guest login with a stable uid and a
 * fresh session id, and the exit dialog ("退出" answers 10001, anything else keeps the game running).
 * Callbacks are posted to the main looper.
 */
public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final int EXIT_CONFIRMED = 10001;
    private static final int EXIT_CANCELED = 10000;
    private static final int LOGIN_PENDING = -18006;
    private static final int MSG_LOGIN = 1;
    private static MiCommplatform instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) instance = new MiCommplatform();
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "user agreed to the privacy terms");
    }

    /** Posts finishLoginProcess(0, account); a login asked for while one is still queued gets -18006. */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        if (main.hasMessages(MSG_LOGIN)) {
            main.post(() -> listener.finishLoginProcess(LOGIN_PENDING, null));
            return;
        }
        final String uid = uid(activity);
        Message msg = Message.obtain(main,
                () -> listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString())));
        msg.what = MSG_LOGIN;
        main.sendMessage(msg);
    }

    public void miAppExit(final Activity activity, final OnExitListner listener) {
        main.post(() -> new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (d, w) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("取消", (d, w) -> listener.onExit(EXIT_CANCELED))
                .setOnCancelListener(d -> listener.onExit(EXIT_CANCELED))
                .show());
    }

    /** A UUID made on the first login and kept in SharedPreferences, so the uid stays the same. */
    private static String uid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mi_account_standin", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
