/*
 * Tests the feedback widgets on their own: the vertical marquee that cycles its children, the
 * dislike text, the logo, the fade-and-grow animator and the slide banner. The tests run under a
 * plain Application, so the app's own onCreate and SDK start-up don't run. Timing depends on the
 * main looper clock, which idle moves forward. Static switches that a test changes, such as the
 * app context and the reward-full logo flag, are set back at the end of that test.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.sdk.core.component.widget.slide.SlideButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackViewsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Pixel sizes set in dp are checked against (int) (dp * density).
     */
    private final float density = ctx.getResources().getDisplayMetrics().density;

    /**
     * Advances the paused main looper clock, running every runnable and animation frame due in
     * that window.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The FeedbackInfo has no style and is 300 by 100. Each child is full width (-1) and 40 px
     * tall. The marquee becomes the activity's content, so it is attached and its timers can run.
     */
    private VerticalMarqueeView marquee(Activity activity, View... children) {
        VerticalMarqueeView marquee = new VerticalMarqueeView(activity, new FeedbackInfo(null, 300, 100), null);
        for (View child : children) {
            marquee.addView(child, new FrameLayout.LayoutParams(-1, 40));
        }
        activity.setContentView(marquee);
        return marquee;
    }

    @Test
    public void marqueeCyclesChildrenUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View first = new TextView(activity);
        View second = new TextView(activity);
        VerticalMarqueeView marquee = marquee(activity, first, second);
        // Before any switch, the second child waits 30 px down and hidden.
        assertEquals(30, ((FrameLayout.LayoutParams) second.getLayoutParams()).topMargin);
        assertEquals(View.GONE, second.getVisibility());

        // After 2500 ms plus 600 ms the first swap must be complete: the first child is hidden,
        // and the second is visible, settled at translation 0, and the current index is 1.
        idle(2500 + 600);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(0f, second.getTranslationY(), 0.01f);
        assertEquals(1, marquee.currentIndex);

        marquee.stop();
        // After stop, five more seconds create no new in-animator, so the reference stays the same
        // object.
        ObjectAnimator last = marquee.inAnimator;
        idle(5000);
        assertSame(last, marquee.inAnimator);
    }

    @Test
    public void singleChildMarqueeCyclesOnItsOnlyChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View only = new TextView(activity);
        VerticalMarqueeView marquee = marquee(activity, only);
        // With one child the index stays 0, and every in-animator targets that same child.
        idle(2500 + 600);
        ObjectAnimator first = marquee.inAnimator;
        assertSame(only, first.getTarget());
        assertEquals(0, marquee.currentIndex);
        idle(2000);
        // Two seconds later a new animator exists, so cycling goes on even with nothing to switch
        // to.
        assertNotSame(first, marquee.inAnimator);
        assertSame(only, marquee.inAnimator.getTarget());
    }

    @Test
    public void dislikeTextShowsStyledFeedbackTextUnlessRequestHidesIt() {
        // DislikeTextView reads AdManager's app context, so the test sets it and puts the earlier
        // one back at the end.
        Context before = AdManager.getAppContext();
        AdManager.setAppContext(ctx);
        WidgetStyle style = new WidgetStyle();
        style.textColor = Color.RED;
        style.textSize = 14f;
        FeedbackInfo info = new FeedbackInfo(style, 120, 40);
        DislikeTextView view = new DislikeTextView(ctx, info, null);
        assertTrue(view.applyStyle());

        TextView text = (TextView) view.widgetView;
        assertSame(text, info.getDislikeView());
        // Tag 3 and the text 反馈 mark the view built for feedback, which is also registered on the
        // info as its dislike view.
        assertEquals(3, text.getTag());
        assertEquals("反馈", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // textSize 14 is taken as sp, so the pixel size is 14 * scaledDensity.
        assertEquals(14f * ctx.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        assertEquals((int) (4 * density), text.getPaddingLeft());
        assertEquals(View.VISIBLE, view.getVisibility());

        // A render request built with false hides a newly made view (GONE).
        info.setRenderRequest(new FeedbackInfo.RenderRequest(false));
        assertEquals(View.GONE, new DislikeTextView(ctx, info, null).getVisibility());
        AdManager.setAppContext(before);
    }

    @Test
    public void logoShowsTintedLogoOrTheTallerRewardFullLogo() {
        WidgetStyle style = new WidgetStyle();
        style.textColor = Color.YELLOW;
        FeedbackInfo info = new FeedbackInfo(style, 40, 16);
        // The union height 30 only applies to the reward-full logo. The normal logo takes the info
        // height of 16.
        info.setLogoUnionHeight(30);
        LogoUnionView logo = new LogoUnionView(ctx, info, null);
        assertTrue(logo.applyStyle());
        ImageView image = (ImageView) logo.widgetView;
        assertEquals(drawable("tt_ad_logo"), shadowOf(image.getDrawable()).getCreatedFromResId());
        // The logo is tinted with the style's text color through SRC_IN.
        assertEquals(new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN), image.getColorFilter());
        assertEquals(16, image.getLayoutParams().height);

        // This static flag is turned off again in finally, so later tests see the normal logo.
        AppContextHolder.setUseRewardFullLogo(true);
        try {
            LogoUnionView full = new LogoUnionView(ctx, info, null);
            full.applyStyle();
            ImageView fullImage = (ImageView) full.widgetView;
            assertEquals(drawable("tt_ad_logo_reward_full"), shadowOf(fullImage.getDrawable()).getCreatedFromResId());
            assertEquals(30, fullImage.getLayoutParams().height);
        } finally {
            AppContextHolder.setUseRewardFullLogo(false);
        }
    }

    /**
     * Looks up the drawable id by name in the app package, to compare with the id Robolectric
     * records for each drawable.
     */
    private int drawable(String name) {
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    @Test
    public void fadeAnimatorFadesInAndGrowsToLayoutHeight() {
        FrameLayout parent = new FrameLayout(ctx);
        View target = new View(ctx);
        target.setVisibility(View.INVISIBLE);
        parent.addView(target, new FrameLayout.LayoutParams(100, 80));
        AnimatorHost host = new AnimatorHost() {
            @Override
            public double getDuration() {
                return 0.2;
            }

            @Override
            public String getDirection() {
                return "bottom";
            }
        };
        List<ObjectAnimator> animators = new FadeHeightAnimator(target, host).createAnimators();
        for (ObjectAnimator animator : animators) {
            animator.start();
        }
        // Starting the animators makes the view visible, sets its alpha to 0 and its height to 0.
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals(0f, target.getAlpha(), 0.01f);
        assertEquals(0, target.getLayoutParams().height);

        // The second animator drives the height. At 100 of its 200 ms it reaches 40, half of the
        // 80 px layout height.
        animators.get(1).setCurrentPlayTime(100);
        assertEquals(40, target.getLayoutParams().height);

        // Idling past the end leaves full alpha and the original layout height.
        idle(200);
        assertEquals(1f, target.getAlpha(), 0.01f);
        assertEquals(80, target.getLayoutParams().height);
    }

    @Test
    public void slideBannerShowsSlideButtonWithStyleTextsAndForwardsShowAndClick() {
        WidgetStyle style = new WidgetStyle();
        style.slideText = "Slide to open";
        style.buttonText = "Go";
        style.bottomMargin = 12f;
        BannerView widget = new BannerView(ctx, new FeedbackInfo(style, 300, 200), null);
        // SlideBannerView wraps the banner widget and takes the button's texts and bottom margin
        // from the style.
        SlideBannerView banner = new SlideBannerView(ctx, widget, style);

        SlideButtonView button = banner.view;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        // The button is 50 dp tall with the style's 12 dp bottom margin, and is pinned to the
        // bottom centre.
        assertEquals((int) (50 * density), params.height);
        assertEquals((int) (12 * density), params.bottomMargin);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals("Slide to open", button.slideTextView.getText().toString());
        assertEquals("Go", button.buttonView.getText().toString());

        // Showing the ad starts the slide hint animation, and a click stops it.
        banner.onAdShow();
        assertTrue(button.hintAnimator.isStarted());
        banner.onAdClick();
        assertFalse(button.hintAnimator.isStarted());
    }
}
