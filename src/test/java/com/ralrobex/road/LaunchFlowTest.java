/*
 * Drives the launch chain by hand, from MainActivity through PermissionsActivity and
 * ExcuteInitActivity to UnityPlayerActivity. Robolectric records each start instead of performing
 * it. next() takes the recorded start from the previous screen, checks its target class and builds
 * that activity with the same intent. returnResult hands a finished screen's result code back to
 * its caller, and that decides whether the caller moves on or finishes. InitUtils.isInit and
 * InitManager's first-launch flag are static and shared, so setUp resets isInit and the tests
 * check both along with the stored first_blood preference.
 */
package com.ralrobex.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.yb.adsdk.R;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polysdk.InitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Launch flow from the launcher: permission step, the init screen with the first-launch consent,
 * then the game screen; refusing closes the launcher; later launches skip the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Only the length of this list is compared with the permission request. A later launch grants
     * all six, then denies one to force the permission step again.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A finished launch leaves this static flag true, so it is reset before each test;
        // otherwise a test would start already initialised.
        InitUtils.isInit = false;
    }

    /** The activity the app started next (after from), created; the permission dialog is skipped. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Queued main-thread work runs first, so any start it makes is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = nextStart(from);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), started);
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started.intent).setup().get();
    }

    private static ShadowActivity.IntentForResult nextStart(Activity from) {
        ShadowActivity.IntentForResult started;
        // A runtime permission request is also recorded as a start for result, with
        // ACTION_REQUEST_PERMISSIONS. The loop drops those and returns the first real screen
        // start, or null once none remain.
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction()));
        return started;
    }

    private static void returnResult(Activity finished, Activity caller) {
        // The finished screen must have called finish. Its result code then goes to the caller
        // with request code 0 and no data.
        assertTrue(finished.isFinishing());
        shadowOf(caller).callOnActivityResult(0, shadowOf(finished).getResultCode(), null);
    }

    /** Permission step and the init screen of a first launch, up to the consent. */
    private ExcuteInitActivity firstLaunchToConsent(MainActivity main, PermissionsActivity[] permissionStep) {
        PermissionsActivity permissions = next(main, PermissionsActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
        // Before the answer, nothing beyond the permission request may be started.
        assertNull("the init screen waits for the answer", nextStart(permissions));
        // The grants are recorded on the application as well, so later permission checks agree
        // with the answer passed next.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Six zeros mean PERMISSION_GRANTED, one for each requested permission.
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{0, 0, 0, 0, 0, 0});
        assertTrue(InitManager.permissions_end);
        // The permission screen goes out through the array because the return value is already the
        // init screen.
        permissionStep[0] = permissions;
        return next(permissions, ExcuteInitActivity.class);
    }

    @Test
    public void firstLaunchAsksConsentThenOpensTheGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsActivity[] permissions = new PermissionsActivity[1];
        ExcuteInitActivity init = firstLaunchToConsent(main, permissions);
        // On a first launch the init screen shows the consent with its privacy link, and init has
        // not run yet.
        assertNotNull(init.findViewById(R.id.init_privacy_link));
        assertFalse(InitUtils.isInit);

        init.findViewById(R.id.init_agree).performClick();
        // Agree finishes the init screen with result 0; the refuse test expects 1.
        assertEquals(0, shadowOf(init).getResultCode());
        returnResult(init, permissions[0]);
        returnResult(permissions[0], main);
        next(main, UnityPlayerActivity.class);

        assertTrue(InitUtils.isInit);
        assertFalse(InitManager.isFirstBlood());
        assertFalse(app.getSharedPreferences(InitManager.CONFIG, Context.MODE_PRIVATE)
                .getBoolean("first_blood", true));
        // After consent the launcher hands over to the game and stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusingOrLeavingTheConsentClosesTheLauncherUntilAgreed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsActivity[] permissions = new PermissionsActivity[1];
        ExcuteInitActivity init = firstLaunchToConsent(main, permissions);
        init.findViewById(R.id.init_refuse).performClick();
        assertEquals(1, shadowOf(init).getResultCode());
        closesTheLauncher(init, permissions[0], main);

        // Back on the consent screen refuses too; the next launch asks again
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsActivity permission = next(main, PermissionsActivity.class);
        init = next(permission, ExcuteInitActivity.class);
        init.onBackPressed();
        // Back gives the same outcome as refuse. The first-launch flag stays set, so the third
        // launch shows the consent again with its agree button.
        closesTheLauncher(init, permission, main);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        permission = next(main, PermissionsActivity.class);
        init = next(permission, ExcuteInitActivity.class);
        init.findViewById(R.id.init_agree).performClick();
        returnResult(init, permission);
        returnResult(permission, main);
        next(main, UnityPlayerActivity.class);
        assertFalse(InitManager.isFirstBlood());
    }

    private static void closesTheLauncher(Activity init, Activity permissions, MainActivity main) {
        returnResult(init, permissions);
        returnResult(permissions, main);
        // After a refusal the launcher finishes without starting anything. The first-launch flag
        // and isInit keep their pre-consent values.
        assertTrue(main.isFinishing());
        assertNull(nextStart(main));
        assertTrue(InitManager.isFirstBlood());
        assertFalse(InitUtils.isInit);
    }

    @Test
    public void laterLaunchSkipsConsentAndAsksPermissionsOnlyWhenMissing() {
        // With the first launch marked done and all six permissions granted, the launcher skips
        // the permission step. The init screen has no consent view, and its result 0 opens the
        // game.
        InitManager.lostFirstBlood();
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExcuteInitActivity init = next(main, ExcuteInitActivity.class);
        assertNull(init.findViewById(R.id.init_agree));
        assertEquals(0, shadowOf(init).getResultCode());
        returnResult(init, main);
        next(main, UnityPlayerActivity.class);

        // With one permission taken away, the next launch goes through the permission step again.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(again, PermissionsActivity.class);
    }
}
