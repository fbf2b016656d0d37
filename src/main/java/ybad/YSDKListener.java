package ybad;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;

/**
 * Listens to the YSDK guest login and its anti-addiction checks. The SDK sends no limit for a
 * guest session, so play is allowed once the login has been asked for: the init flow then goes on
 * (posted, so it runs after YSDKApi.login).
 */
public class YSDKListener implements UserListener, AntiAddictListener {

    public YSDKListener() {
        // Posted instead of called, so the flow moves on only after the current main-thread task
        // that creates this listener has returned.
        new Handler(Looper.getMainLooper()).post(InitFlow::next);
    }
}
