/*
 * Checks the game screen activity. setUp builds a fully started UnityPlayerActivity and replaces
 * its unityPlayer field with RecordingPlayer. After that, every call the screen forwards leaves
 * one string in an ordered list, and the tests compare that list. The Back key is checked through
 * the shadowed alert dialog and ShadowProcess kill records. The launch login is checked through
 * log lines and a stored preference, and the launch command hook through a subclass. The main
 * looper is idled after steps whose effects appear only once queued main-thread work runs.
 */
package com.ralrobex.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.xiaomi.Interface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game screen: input and lifecycle go to the player, Back opens the platform exit dialog
 * (only code 10001 ends the process), and the platform login runs when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /** Player that records what the game screen hands it. */
    static class RecordingPlayer extends UnityPlayer {
        /**
         * Entries are added in call order. A key event adds "key:" plus its action code, any other
         * input adds "motion", and each lifecycle call adds one fixed word, so a test checks both
         * which calls arrived and their sequence.
         */
        final List<String> calls = new ArrayList<>();

        RecordingPlayer(Context context) {
            super(context);
        }

        @Override
        public boolean injectEvent(InputEvent event) {
            // Returning true makes every injected event count as consumed, so the screen's touch,
            // motion and key-up handlers report true.
            calls.add(event instanceof KeyEvent ? "key:" + ((KeyEvent) event).getAction() : "motion");
            return true;
        }

        @Override
        public void pause() {
            calls.add("pause");
        }

        @Override
        public void resume() {
            calls.add("resume");
        }

        @Override
        public void lowMemory() {
            calls.add("lowMemory");
        }

        @Override
        public void windowFocusChanged(boolean hasFocus) {
            calls.add("focus:" + hasFocus);
        }

        @Override
        public void configurationChanged(Configuration config) {
            calls.add("configuration");
        }

        @Override
        public void destroy() {
            calls.add("destroy");
        }
    }

    /** A game screen whose launch command hook rewrites the "unity" extra. */
    public static class RewritingGameScreen extends UnityPlayerActivity {
        /**
         * Appends a fixed suffix so the test can see the extra went through this hook: "level=2"
         * becomes "level=2:rewritten".
         */
        @Override
        protected String processUnityExtra(String cmd) {
            return cmd + ":rewritten";
        }
    }

    /**
     * Kept so that the pause, resume, stop and destroy steps can be driven on the same activity
     * after setUp.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity screen;
    private RecordingPlayer player;

    @Before
    public void setUp() {
        // Kill records are static shadow state, so they are cleared before each test; otherwise
        // the Back test could see a kill left over from another test.
        ShadowProcess.clearKilledProcesses();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        screen = controller.get();
        player = new RecordingPlayer(screen);
        // Replaced only after setup() has run create, start and resume, so only the calls a test
        // makes itself land in the recording list.
        screen.unityPlayer = player;
    }

    @After
    public void tearDown() {
        // Only the login test turns logging on; turning it off here keeps that setting from
        // carrying into later tests.
        LogUtil.setLogEnable(false);
    }

    private static KeyEvent key(int action, int code) {
        return new KeyEvent(action, code);
    }

    @Test
    public void inputAndLifecycleGoToThePlayer() {
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(screen.onTouchEvent(touch));
        assertTrue(screen.onGenericMotionEvent(touch));
        // Key down is neither consumed nor forwarded: the call returns false and the expected list
        // has no entry for it.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_A, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(screen.onKeyUp(KeyEvent.KEYCODE_A, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // The string-form KeyEvent has action ACTION_MULTIPLE, which is what separates its entry
        // from the key-up entry before it.
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0)));
        screen.onWindowFocusChanged(true);
        screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
        screen.onLowMemory();
        // Of the three memory callbacks, only two reach the player: the expected list holds two
        // lowMemory entries.
        screen.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        screen.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Pause, resume, pause, stop and destroy give pause, resume, pause and destroy in the
        // list, so stop forwards nothing.
        controller.pause().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("motion", "motion", "key:" + KeyEvent.ACTION_UP,
                "key:" + KeyEvent.ACTION_MULTIPLE, "focus:true", "configuration", "lowMemory",
                "lowMemory", "pause", "resume", "pause", "destroy"), player.calls);
    }

    @Test
    public void backOpensTheExitDialogAndOnlyCode10001EndsTheProcess() {
        // Back is not consumed (false), but it still opens a dialog, which is read only after
        // queued main-thread work has run.
        assertFalse(screen.onKeyUp(KeyEvent.KEYCODE_BACK, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves the process alive. The second Back opens a new dialog, and
        // only its positive button records a kill.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        screen.onKeyUp(KeyEvent.KEYCODE_BACK, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Back never reaches the player
        assertTrue(player.calls.isEmpty());
    }

    @Test
    public void openingTheGameScreenLogsInToThePlatform() {
        LogUtil.setLogEnable(true);
        // Logging is enabled before the activity is built, because logins() counts log lines and a
        // disabled logger would leave the count at zero.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Opening the screen stores true under the userAgreementResult key.
        assertTrue(game.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE)
                .getBoolean("userAgreementResult", false));
        assertEquals(1, logins());

        // a failed login is tried again 5 s later, without holding the main thread
        long start = System.currentTimeMillis();
        // -1 reports a failed login to the stored listener. The call must return within 4000 ms,
        // well under the 5 s retry delay, so the retry cannot be a sleep on this thread.
        Interface.loginProcessListener.finishLoginProcess(-1, null);
        assertTrue(System.currentTimeMillis() - start < 4000);
        // Advancing the main looper by 5 s runs the scheduled retry, which raises the success
        // count from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, logins());
    }

    private static long logins() {
        // Each successful login writes one GBLog line starting with this text, so the count equals
        // the number of logins.
        return ShadowLog.getLogsForTag("GBLog").stream().filter(log -> log.msg.startsWith("小米 登录成功")).count();
    }

    @Test
    public void theRewrittenLaunchCommandIsWhatThePlayerReads() {
        Intent intent = new Intent().putExtra("unity", "level=2");
        RewritingGameScreen game = Robolectric.buildActivity(RewritingGameScreen.class, intent).setup().get();
        // The hook's return value is written back into the intent, so getIntent yields the
        // rewritten command, not the launch value.
        assertEquals("level=2:rewritten", game.getIntent().getStringExtra("unity"));
    }
}
