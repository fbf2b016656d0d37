/*
 * A list of Screen records acts as the back stack: open builds an activity through an
 * ActivityController, pauses and stops the caller around its setup, and pushes it on top. settle
 * idles the main looper and then tries, in fixed order, to answer a permission request, follow a
 * started activity, close a finished one, tap the agree button or print a new dialog, repeating
 * while a step reports a change. runLaunch calls settle once per simulated second, with a short
 * real sleep for worker threads between looper ticks. launch starts the local server and puts its
 * URLs into the manifest meta-data first, then runs two launches around closeAll and compares what
 * each one reached.
 */
package com.ralrobex.road;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;
import ybad.HexEncoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app with Robolectric as the host, twice in one process: a first launch, then a second
 * launch after the first one's activities are closed. It does only the host's part: Robolectric
 * creates MainApplication from the manifest; the runner launches MainActivity, starts the
 * activities the app asks for, hands results back through the app's own onActivityResult, answers
 * permission requests with "grant", runs the main looper (advancing the clock so splash and timers
 * run) and, like a user, taps the consent screen's "同意" button. It prints each activity reached
 * with its view tree, dialogs, and the app's log.
 *
 * <p>Run: {@code mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /** Seconds of app time each launch runs for after its last screen change. */
    private static final int RUN_SECONDS = 12;

    /** A live activity, who started it and with which request code (-1: no result wanted). */
    private static final class Screen {
        /**
         * Drives the activity's lifecycle; the activity itself is read from it on each use.
         */
        final ActivityController<? extends Activity> controller;
        /**
         * Null for the launcher activity; closeFinished uses it to deliver results and resume the
         * caller.
         */
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        /**
         * Returns the controller's activity; every helper reaches the activity through this.
         */
        Activity activity() {
            return controller.get();
        }
    }

    /**
     * The last element is the top screen; only the top is checked for started activities,
     * permission requests and the agree button.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** Activities reached (simple names) and user taps, in order, in the current launch. */
    private final List<String> reached = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the most recent request, so requests are
     * remembered here to answer each one once.
     */
    private final List<Object> answeredPermissionRequests = new ArrayList<>();
    /**
     * The last dialog printed; ShadowDialog.getLatestDialog keeps returning it until another one
     * is shown.
     */
    private Dialog lastDialog;
    private Application app;
    /**
     * Kept so the finally block can delete the temporary directory.
     */
    private File serverRoot;

    @Test
    public void launch() throws IOException {
        app = RuntimeEnvironment.getApplication();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        StandInServer server = startServer();
        try {
            System.out.println("\n######## first launch ########");
            runLaunch();
            // A copy, because runLaunch clears reached at the start of the second launch.
            List<String> first = new ArrayList<>(reached);
            System.out.println("\n######## closing all activities ########");
            closeAll();
            System.out.println("\n######## second launch (same process) ########");
            runLaunch();
            System.out.println("\n######## end ########");
            System.out.println("first launch:  " + first);
            System.out.println("second launch: " + reached);
            // the run fails when the app does not get from the launcher to the game
            assertEquals(Arrays.asList("MainActivity", "PermissionsActivity", "ExcuteInitActivity", "同意",
                    "UnityPlayerActivity"), first);
            // The second launch expects no PermissionsActivity and no consent tap.
            assertEquals(Arrays.asList("MainActivity", "ExcuteInitActivity", "UnityPlayerActivity"), reached);
        } finally {
            server.stop();
            deleteTree(serverRoot);
        }
    }

    /**
     * Depth-first: listFiles returns null for a plain file, which ends the recursion, and each
     * directory is deleted after its children.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * The SDK's servers (settings download, city check) are the stand-in server on 127.0.0.1: it
     * serves the app's own settings file and answers the city check with "safe". Their addresses
     * are manifest meta-data, set here as the device would have them.
     */
    private StandInServer startServer() throws IOException {
        // The tree is rebuilt in a fresh temporary directory on each run, so Files.copy below
        // never finds its target already there.
        File root = Files.createTempDirectory("road-standin").toFile();
        serverRoot = root;
        // The settings file sits in a subdirectory named by HexEncoder.encode of the package name,
        // with the app's own asset copied in.
        File settings = new File(root, HexEncoder.encode(app.getPackageName()) + "/xiaomi_setting.json");
        settings.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("xiaomi_setting.json")) {
            Files.copy(in, settings.toPath());
        }
        Files.write(new File(root, "city.json").toPath(), "{\"safe\": true}".getBytes(StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(root);
        server.start(0);
        // The meta-data is changed inside Robolectric's package info, so the app sees these URLs
        // when it reads its manifest meta-data during the launches.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("sdk.settings.url", server.url());
        metaData.putString("sdk.city.url", server.url() + "city.json");
        System.out.println("stand-in server: " + server.url());
        return server;
    }

    private void runLaunch() {
        reached.clear();
        // An explicit component is set, because open resolves the activity class from it.
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        open(launcher, null, -1);
        // Each of the 12 rounds settles, sleeps 200 ms of real time and then advances the looper
        // clock by 1 s, so a launch covers 12 s of app time.
        for (int second = 0; second < RUN_SECONDS; second++) {
            settle();
            pauseForWorkers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A last settle handles whatever the final 1 s tick posted.
        settle();
        Screen top = top();
        // The stack can be empty if every activity has finished.
        if (top != null) {
            System.out.println("\n==== after " + RUN_SECONDS + " s: " + top.activity().getClass().getName() + " ====");
            printTree(top.activity());
        }
    }

    /** Gives the app's worker threads (downloads on 127.0.0.1) real time to answer. */
    private static void pauseForWorkers() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the looper and follows what the app did until nothing is pending. */
    private void settle() {
        // The || chain runs at most one action per pass, and the looper idles again before the
        // next check. Permission answers come before following activities, and closing comes
        // before the agree tap. The loop ends only when a full pass changes nothing.
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = answerPermissionRequest() || followStartedActivity() || closeFinished()
                    || pressAgree() || showDialog();
        }
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * The intent must name a component; followStartedActivity and runLaunch make sure it does
     * before calling this.
     */
    private void open(Intent intent, Screen caller, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // As on a device, the caller pauses before the new activity starts and stops only after
        // the new one is set up and resumed.
        if (caller != null) {
            caller.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        Screen screen = new Screen(controller, caller, requestCode);
        stack.add(screen);
        controller.setup();
        if (caller != null) {
            caller.controller.stop();
        }
        // Runs work posted during setup so that the printed view tree shows it.
        shadowOf(Looper.getMainLooper()).idle();
        reached.add(cls.getSimpleName());
        System.out.println("\n==== activity reached: " + cls.getName()
                + (requestCode >= 0 ? " (for result, request " + requestCode + ")" : "") + " ====");
        printTree(controller.get());
    }

    private boolean followStartedActivity() {
        Screen top = top();
        if (top == null) {
            return false;
        }
        // Taking the next started intent also removes it from the shadow's queue, so each intent
        // is handled once even when it is not followed.
        ShadowActivity.IntentForResult started = shadowOf(top.activity()).getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        Intent intent = started.intent;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // Returning true makes settle run again, and answerPermissionRequest then picks up the
            // request.
            return true; // the system's permission dialog: answered in answerPermissionRequest
        }
        // Intents with no component or another package are logged and dropped; there is no
        // activity in the app to start for them.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("---- not followed (outside the app): " + intent);
            return true;
        }
        open(intent, top, started.requestCode);
        return true;
    }

    /** Closes the finishing activities and hands their results to the activities that asked. */
    private boolean closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity().isFinishing()) {
                continue;
            }
            stack.remove(i);
            ShadowActivity shadow = shadowOf(screen.activity());
            System.out.println("---- finished: " + screen.activity().getClass().getName()
                    + " result " + shadow.getResultCode());
            screen.controller.pause();
            Screen caller = screen.caller;
            // contains compares Screen objects by identity, since Screen defines no equals.
            boolean callerLive = caller != null && stack.contains(caller);
            // Request code -1 means the activity was started without wanting a result.
            if (callerLive && screen.requestCode >= 0) {
                shadowOf(caller.activity()).callOnActivityResult(screen.requestCode, shadow.getResultCode(),
                        shadow.getResultIntent());
            }
            // The caller is restarted and resumed only when it is the new top and is not finishing
            // itself.
            if (callerLive && caller == top() && !caller.activity().isFinishing()) {
                caller.controller.restart().resume();
            }
            screen.controller.stop().destroy();
            return true;
        }
        return false;
    }

    private boolean answerPermissionRequest() {
        Screen top = top();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top.activity()).getLastRequestedPermission();
        if (request == null || answeredPermissionRequests.contains(request)) {
            return false;
        }
        answeredPermissionRequests.add(request);
        System.out.println("---- permission request " + Arrays.toString(request.requestedPermissions) + ": granted");
        // Permissions are granted on the application first, so checks the activity makes in its
        // callback already see them as granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // One result per requested permission, all PERMISSION_GRANTED (0); two permissions give
        // {0, 0}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** What a user does on the consent screen: tap "同意". */
    private boolean pressAgree() {
        Screen top = top();
        if (top == null || top.activity().isFinishing()) {
            return false;
        }
        // Searches from the content root, so only views in the activity's own window are tapped,
        // not those in dialogs.
        View agree = findByText(top.activity().findViewById(android.R.id.content), "同意");
        if (agree == null) {
            return false;
        }
        System.out.println("---- user taps \"同意\"");
        // The tap is recorded in reached as well; the expected first-launch list includes it
        // between two activities.
        reached.add("同意");
        agree.performClick();
        return true;
    }

    private boolean showDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Identity comparison prints each dialog once, and a dialog that is not showing is
        // skipped.
        if (dialog == null || dialog == lastDialog || !dialog.isShowing()) {
            return false;
        }
        lastDialog = dialog;
        System.out.println("---- dialog shown:");
        printView(dialog.getWindow().getDecorView(), "  ");
        return true;
    }

    private void closeAll() {
        // Goes from top to bottom, calling finish and then driving each controller through pause,
        // stop and destroy.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            System.out.println("---- closing " + screen.activity().getClass().getName());
            screen.activity().finish();
            screen.controller.pause().stop().destroy();
        }
        stack.clear();
        // Runs work posted during the teardown before the second launch starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findByText(View view, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only a clickable TextView whose text equals the string exactly; contentEquals
        // also works for styled text. The first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTree(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            System.out.println("  (no content)");
            return;
        }
        printView(content, "  ");
    }

    private static void printView(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Views whose id has no resource entry fall back to the raw id number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(' ').append(visibility(view.getVisibility()));
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String visibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return "visible";
            case View.INVISIBLE:
                return "invisible";
            // GONE and any value other than VISIBLE or INVISIBLE print as gone.
            default:
                return "gone";
        }
    }
}
