/*
 * Turns the permanent privacy flag on and launches to the game screen with a 3000 ms countdown
 * setting. The test finds the two buttons by their drawables and expects each to open its page
 * with ACTION_VIEW. After 4000 ms, past the countdown, both buttons are expected to be unclickable
 * and to have no image.
 */
package com.yb.adsdk.polysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.road.UnityPlayerActivity;
import com.yb.adsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ybad.AppRun;

/** Job: the permanent privacy buttons on the game screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyEnterTest {

    @Before
    public void setUp() {
        AppRun.reset();
        // The flag is static, so it is switched on here and off in tearDown to keep the buttons
        // out of other tests.
        RemoteConfig.NEED_PERMANENT_PRIVACY = true;
    }

    @After
    public void tearDown() {
        RemoteConfig.NEED_PERMANENT_PRIVACY = false;
        AppRun.clear();
    }

    @Test
    public void buttonsOpenThePagesThenStopAfterTheCountdown() {
        AppRun.keptSettings("\"privacyCountDownMs\":3000");
        UnityPlayerActivity game = AppRun.launchToGame();
        View content = game.findViewById(android.R.id.content);
        ImageView privacy = AppRun.findImage(content, R.drawable.privacy_btn);
        ImageView agreement = AppRun.findImage(content, R.drawable.agreement_btn);

        privacy.performClick();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the end of the page address is checked, so the base address can change without
        // breaking the test.
        assertTrue(page.getDataString().endsWith("PrivacyPolicy.html"));
        agreement.performClick();
        assertTrue(shadowOf(game).getNextStartedActivity().getDataString().endsWith("UserProtocal.html"));

        // 4000 ms gives the 3000 ms countdown time to run out before the buttons are checked.
        AppRun.idle(4000);
        assertFalse(privacy.isClickable());
        assertFalse(agreement.isClickable());
        assertNull(privacy.getDrawable());
        assertNull(agreement.getDrawable());
    }
}
