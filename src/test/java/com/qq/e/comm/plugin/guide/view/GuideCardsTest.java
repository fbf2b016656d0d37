/*
 * Checks two card views built from one AdData under Robolectric: the compact card, and the large
 * card in its column and strip forms. adData() fills the ad fields and also sets a click-counting
 * listener on the shared container, which lets each test check that taps on a card reach that
 * container. Other helpers convert dp with the display density, read a card's RelativeLayout
 * params and TextView text, and sample an enter animation at its first frame. Each test builds a
 * card, checks its layout type, size and anchor rules, then lays out, touches or clicks its views.
 */
package com.qq.e.comm.plugin.guide.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AppInfo;
import com.qq.e.comm.plugin.model.AppTag;
import com.xiaomi.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideCardsTest {
    /**
     * The container is handed to every card; its click listener is the only thing that changes
     * containerClicks.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final View container = new View(ctx);
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in every test.
     */
    private int containerClicks;

    private AdData adData() {
        AdData data = new AdData();
        data.title = "Title";
        data.description = "Description";
        data.buttonText = "Open";
        data.tags = Collections.singletonList(new AppTag("Tag", null));
        data.appInfo = new AppInfo("App", "1.0", null);
        // Setting the listener on each call replaces the previous one, so a second adData() in the
        // same test keeps one increment per click and does not reset the count.
        container.setOnClickListener(v -> containerClicks++);
        return data;
    }

    private int dp(int dp) {
        // Rounds to whole pixels the way the cards' sizes are compared; at density 2.0, for
        // example, dp(88) gives 176.
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    private static RelativeLayout.LayoutParams params(View card) {
        // The cast relies on the card having set RelativeLayout params itself; the large-card test
        // reads them before the card has any parent.
        return (RelativeLayout.LayoutParams) card.getLayoutParams();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Start offset (dx, dy) of an enter animation for a w x h card. */
    private static float[] start(Animation anim, int w, int h) {
        // The card size is passed as both the view size and the parent size, so offsets relative
        // to self or to parent resolve to the same pixels.
        anim.initialize(w, h, w, h);
        anim.setDuration(1000);
        anim.setStartTime(0);
        Transformation t = new Transformation();
        // With start time 0 and a 1000 ms duration, sampling at time 0 gives normalized time 0,
        // which is the animation's first-frame matrix.
        anim.getTransformation(0, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // Only the translation entries are returned: for a 144 x 295 column an x of 144 means it
        // starts one full card width off to the side.
        return new float[]{m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]};
    }

    @Test
    public void compactCardBuildsAnchoredViewsFromAdData() {
        RelativeLayout parent = new RelativeLayout(ctx);
        CompactCardView card = new CompactCardView(ctx, container, adData(), 0, false);
        parent.addView(card);
        assertEquals(2, card.getLayoutType());
        assertEquals(dp(88), params(card).height);
        assertEquals(RelativeLayout.TRUE, params(card).getRule(RelativeLayout.ALIGN_PARENT_TOP));
        // Exact 360 x 640 dp specs give the children real bounds, which the left/right and width
        // checks below need.
        parent.measure(View.MeasureSpec.makeMeasureSpec(dp(360), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dp(640), View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, dp(360), dp(640));

        // The card's child views carry ids taken from these R.style constants, so lookups use the
        // same constants.
        View icon = card.findViewById(R.style.Animation_AppCompat_Dialog);
        View title = card.findViewById(R.style.Animation_AppCompat_DropDownUp);
        View button = card.findViewById(R.style.Animation_AppCompat_Tooltip);
        assertEquals("Title", text(card, R.style.Animation_AppCompat_DropDownUp));
        assertEquals("Description", text(card, R.style.Animation_Design_BottomSheetDialog));
        assertEquals("Open", text(card, R.style.Animation_AppCompat_Tooltip));
        // The child at index 4 is a LinearLayout of tags; its first child shows the single tag
        // from adData().
        assertEquals("Tag", ((TextView) ((LinearLayout) card.getChildAt(4)).getChildAt(0)).getText().toString());
        // The title must sit horizontally between the icon's right edge and the button's left
        // edge.
        assertTrue(title.getLeft() >= icon.getRight() && title.getRight() <= button.getLeft());
        assertEquals(dp(82), button.getWidth());

        // A click on the card body goes to the container listener, so the count moves from 0 to 1.
        card.performClick();
        assertEquals(1, containerClicks);
        // Clicking the child at index 3 detaches the card from its RelativeLayout parent.
        card.getChildAt(3).performClick();
        assertNull(card.getParent());
    }

    @Test
    public void largeCardIsAHorizonColumnOrABottomStrip() {
        LargeCardView column = new LargeCardView(ctx, container, adData(), 0, true);
        assertEquals(3, column.getLayoutType());
        assertEquals(dp(144), params(column).width);
        assertEquals(dp(295), params(column).height);
        assertEquals(RelativeLayout.TRUE, params(column).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // The column enters with x offset 144 and y offset 0, that is, across from one card width
        // away.
        float[] from = start(column.createEnterAnimation(), 144, 295);
        assertEquals(144f, from[0], 0.01f);
        assertEquals(0f, from[1], 0.01f);
        View button = column.findViewById(R.style.Animation_AppCompat_Tooltip);
        assertSame(button, column.ctaView);
        // ACTION_DOWN at (5, 6) on the button is stored by the card as touchX = 5.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        assertEquals(5f, column.touchX, 0.01f);
        // The button click also reaches the container, so the count becomes 1.
        button.performClick();
        assertEquals(1, containerClicks);

        LargeCardView strip = new LargeCardView(ctx, container, adData(), 0, false);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params(strip).width);
        assertEquals(dp(131), params(strip).height);
        // The strip is sampled at 360 x 131; it starts 131 px down, its own height, with no x
        // offset.
        from = start(strip.createEnterAnimation(), 360, 131);
        assertEquals(0f, from[0], 0.01f);
        assertEquals(131f, from[1], 0.01f);
        // The strip shows the app name and version joined by " | ", here "App" and "1.0".
        assertEquals("App | 1.0", text(strip, R.style.AppBaseTheme));
    }
}
