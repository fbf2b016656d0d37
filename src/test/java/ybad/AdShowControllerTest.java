/*
 * Drives AdShowController with a real AdContext and a listener that records each click and each
 * error code it hears. The tests check how showing, clicking, retrying errors and destroying
 * change the tracker's per-type stats.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import vendor.ad.core.base.config.model.AdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdShowControllerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AdContext adContext = new AdContext();
    /**
     * Each loader the listener hears a click from, in order; two clicks must still leave exactly
     * one entry here.
     */
    private final List<AdLoader> clicks = new ArrayList<>();
    /**
     * Each error code that gets past the controller's retries to the listener.
     */
    private final List<Integer> errors = new ArrayList<>();
    private final AdInteractionListener listener = new AdInteractionListener() {
        @Override
        public void onAdClick(AdLoader adLoader, AdClickInfo adClickInfo) {
            clicks.add(adLoader);
        }

        @Override
        public void onAdError(int code) {
            errors.add(code);
        }
    };

    @Test
    public void showRecordsTheShowAndTheFirstClickReachesTheListener() {
        // With a VideoAdType the controller records under stats key 3, as the assertion after the
        // show checks.
        AdShowController controller = new AdShowController(ctx, adContext, new AdConfig(), false,
                new VideoAdType(), null, new AdSettings());
        AdClickCallback callback = new AdClickCallback(listener, 0);
        assertTrue(controller.showAd(callback));
        assertEquals(1, adContext.getTracker().getStats(3).shows);

        controller.getAdView().performClick();
        // The second click must not reach the listener again, because the callback is already
        // handled after the first.
        controller.getAdView().performClick();
        assertEquals(1, clicks.size());
        assertSame(controller.adLoader, clicks.get(0));
        assertTrue(callback.isHandled());
        // the click reported the stats, which start afresh
        assertEquals(0, adContext.getTracker().getStats(3).shows);

        controller.destroy();
        assertNull(controller.getAdView());
    }

    @Test
    public void errorRetriesWhileAllowedThenReachesTheListener() {
        // With a plain AdType the stats are kept under key 2.
        AdShowController controller = new AdShowController(ctx, adContext, new AdConfig(), false,
                new AdType(), null, new AdSettings());
        controller.showAd(new AdClickCallback(listener, 1));

        // Error 7 is retried: shows goes from 1 to 2 and the listener hears nothing.
        controller.adLoader.onError(7);
        AdContext.Stats stats = adContext.getTracker().getStats(2);
        assertEquals(2, stats.shows);
        assertTrue(errors.isEmpty());

        // Error 8 is not retried, so it reaches the listener; the stats then hold both errors,
        // last code 8, and still only 2 shows.
        controller.adLoader.onError(8);
        assertEquals(List.of(8), errors);
        assertEquals(2, stats.errors);
        assertEquals(8, stats.lastErrorCode);
        assertEquals(2, stats.shows);
    }
}
