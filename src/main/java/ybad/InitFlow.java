package ybad;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.process.InitType;

/**
 * The launch flow, one step after the other: permission check, the init (consent) screen, the
 * splash on the game screen, the anti-addiction check. Each step calls next() when it is done;
 * next() after the last step does nothing.
 */
public class InitFlow {
    /**
     * Step order is the declaration order of InitType, so reordering that enum reorders the
     * launch.
     */
    private static InitType current;
    private static boolean finished = false;

    /**
     * Starts the flow at the given step.
     */
    public static synchronized void run(InitType type) {
        // run() clears finished, so a later run() restarts the flow from any step.
        current = type;
        finished = false;
        LogUtil.d("InitFlow:" + type);
        execute(type);
    }

    /**
     * Goes on to the step after the current one.
     */
    public static synchronized void next() {
        // Before any run(), and once the last step has passed, next() does nothing.
        if (current == null || finished) {
            return;
        }
        InitType[] steps = InitType.values();
        if (current.ordinal() + 1 >= steps.length) {
            finished = true;
            LogUtil.d("InitFlow: end");
            return;
        }
        run(steps[current.ordinal() + 1]);
    }

    /**
     * A step type missing from this switch starts nothing, and the flow waits there until next()
     * is called.
     */
    private static void execute(InitType type) {
        switch (type) {
            case PermissionChecker:
                InitUtils.startPermissionChecker();
                break;
            case InitActivity:
                // Needs a current activity from SDKBridge; a null one throws here.
                InitUtils.startInitActivity(SDKBridge.getActivity(), SDKBridge.getActivity().getClass().getSimpleName());
                break;
            case Splash:
                InitUtils.showSplash();
                break;
            case AntiAddict:
                InitUtils.startAntiAddict();
                break;
        }
    }
}
