package ybad;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrobex.road.MainActivity;
import com.ralrobex.road.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;
import com.yb.adsdk.R;
import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PayBtnManager;
import com.yb.adsdk.polysdk.PrivacyEnter;
import com.yb.adsdk.process.IdentityProcessStatus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test support: walks the app's own first launch (permissions granted, consent agreed) up to the
 * game screen, sets manifest meta-data, lets the main looper run, and puts back the SDK's static
 * state that outlives one test in this process.
 */
public final class AppRun {
    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A manifest meta-data value, as the SDK reads it. */
    public static void setMeta(String key, String value) {
        // Edits the package info the shadow package manager hands out, so later meta-data reads in
        // the same test see the new key without rebuilding the app.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // The bundle is null when the manifest declares no meta-data, and putString would then
        // fail.
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString(key, value);
    }

    /** The stand-in server on 127.0.0.1, a free port, serving root. */
    public static StandInServer serve(File root) throws IOException {
        StandInServer server = new StandInServer(root);
        // With 0 no port is fixed; tests read the address back through url().
        server.start(0);
        return server;
    }

    /** Writes a file under root (folders made). */
    public static void put(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        // The result of mkdirs is ignored because the folders may already exist; the write below
        // fails if they could not be made.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Settings as if downloaded on an earlier start: {"default": fields}. */
    public static void keptSettings(String fields) {
        // The fields are spliced in as raw JSON, so keys arrive quoted: "\"payEnabled\":true"
        // becomes {"default":{"payEnabled":true}}.
        FileHelper.writeFile(app(), "xiaomi_setting.json", "{\"default\":{" + fields + "}}");
    }

    /** Runs the main looper for the given time (timers included). */
    public static void idle(long ms) {
        // Moves the looper clock forward and runs every task due within ms, so delayed posts up to
        // that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets worker threads answer (up to 10 s, until done holds), running what they post. */
    public static void settle(BooleanSupplier done) {
        // This is real wall time, not looper time, because the answers come from worker threads.
        long end = System.currentTimeMillis() + 10000;
        // The loop stops only after done has held on 5 checks, so callbacks posted right after the
        // flag flips still run. If done never holds, the loop returns after 10 s without failing,
        // and the caller's asserts decide the result.
        int extra = 5;
        while (System.currentTimeMillis() < end && extra > 0) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                extra--;
            }
            try {
                // Each sleep gives the worker threads about 20 ms to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of ending the wait early without
                // notice.
                throw new AssertionError(e);
            }
        }
        // Runs whatever the worker threads posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity through the permission step and the consent screen (agreed) to the game screen. */
    public static UnityPlayerActivity launchToGame() {
        // Granted before MainActivity starts, so the permission screen finds them already given.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent permissions = next(main, PermissionsActivity.class);
        Activity permission = Robolectric.buildActivity(PermissionsActivity.class, permissions).setup().get();
        Intent consent = next(permission, ExcuteInitActivity.class);
        Activity init = Robolectric.buildActivity(ExcuteInitActivity.class, consent).setup().get();
        // The consent screen can finish during setup; the agree button is tapped only while the
        // screen is still open.
        if (!init.isFinishing()) {
            init.findViewById(R.id.init_agree).performClick();
        }
        // Separately built activities do not pass results to each other, so each result is
        // delivered by hand, innermost first. The permission screen's result code is only read
        // after it has received the consent result.
        shadowOf(permission).receiveResult(consent, shadowOf(init).getResultCode(), null);
        shadowOf(main).receiveResult(permissions, shadowOf(permission).getResultCode(), null);
        Intent game = next(main, UnityPlayerActivity.class);
        UnityPlayerActivity unity = Robolectric.buildActivity(UnityPlayerActivity.class, game).setup().get();
        // Runs what the game screen's setup posted.
        idle(0);
        return unity;
    }

    /** The next activity a started, which must be of the given class. */
    public static Intent next(Activity a, Class<?> expected) {
        // Idles first so that starts posted to the looper have been made before the next started
        // activity is read.
        idle(0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " from " + a + ", got " + intent);
        }
        return intent;
    }

    /** The image view under root that shows the drawable res (null if none). */
    public static ImageView findImage(View root, int res) {
        // Matches on the resource id the shadow drawable records. Only drawables created from a
        // resource carry one. The search is depth first and returns the first match in child
        // order.
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == res) {
            return (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) root).getChildAt(i), res);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A first start of the app in a fresh process: the SDK keeps its state in statics, which
     * outlive a Robolectric test, so they are put back and MainApplication.onCreate runs again
     * over empty user preferences.
     */
    public static void reset() {
        // Statics go first, then preferences, then the log, so onCreate sees all three empty.
        clear();
        // commit writes synchronously, so the cleared preferences are in place before onCreate
        // reads them.
        app().getSharedPreferences(InitManager.CONFIG, 0).edit().clear().commit();
        ShadowLog.clear();
        app().onCreate();
    }

    /** Puts back the SDK statics a test changed, so that nothing leaks into the next test. */
    public static void clear() {
        set(AdManager.class, "instance", null);
        // These maps are emptied in place rather than replaced.
        for (String map : new String[]{"countMap", "hashIndex", "indexHash"}) {
            ((Map<?, ?>) get(AdTimerManager.class, map)).clear();
        }
        set(AppConfig.class, "instance", null); // after AdTimerManager, whose first use reads it
        // true is the value these tests start from.
        AdTimerManager.autoRestartBanner = true;
        AdShowState.setShowing(false);
        set(InitFlow.class, "current", null);
        set(VipStatusManager.class, "payInitialized", false);
        set(VipStatusManager.class, "payProvider", null);
        set(VipStatusManager.class, "payTipsView", null);
        set(VipStatusManager.class, "payButton", null);
        set(VipStatusManager.class, "payListener", null);
        set(VipStatusManager.class, "payIcon", null);
        PayBtnManager.mPayBtn = null;
        set(PayBtnManager.class, "second_count", 0);
        set(PrivacyEnter.class, "currTime", 0);
        ((List<?>) get(AnalysisManager.class, "list")).clear();
        set(GBActivityTracker.class, "status", IdentityProcessStatus.Start);
        SDKBridge.setUnitPlayerActivity(null);
        InitManager.isRemoteConfig = false;
        InitManager.haveGetCityMsg = false;
        InitManager.isInitWaterfall = false;
        InitManager.IS_NEED_GB_ANALYSIS = false;
        InitManager.IS_NEED_TT_ANALYSIS = false;
        InitUtils.isInit = false;
        MobclickAgent.EVENTS.clear();
        MobclickAgent.ERRORS.clear();
    }

    /**
     * Reads static fields only (null target), private ones included. A missing or renamed field
     * fails the test instead of leaving state behind.
     */
    static Object get(Class<?> c, String field) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes static fields only; a missing field or a wrong value type becomes an AssertionError.
     */
    public static void set(Class<?> c, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
