package ybad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Base of the small ad widgets (feedback text, logo, marquee, banner): a fixed-size frame, sized
 * in px by its FeedbackInfo, holding one styled widget view.
 */
public class BaseFeedbackView extends FrameLayout implements Stoppable {

    public FeedbackInfo feedbackInfo;
    public FeedbackListener feedbackListener;
    /** The styled child; applyStyle falls back to this frame while it is null. */
    public View widgetView;
    public WidgetStyle layoutProps;
    public int width;
    public int height;

    public BaseFeedbackView(Context context, FeedbackInfo info, FeedbackListener listener) {
        super(context);
        this.feedbackInfo = info;
        this.feedbackListener = listener;
        this.layoutProps = info != null && info.getStyle() != null ? info.getStyle() : new WidgetStyle();
        if (info != null) {
            this.width = info.getWidth();
            this.height = info.getHeight();
        }
    }

    /** Centred (width, height) params for the widget view. */
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
    }

    /** Click-area tag of this widget (2 = ad body; the feedback text tags itself 3). */
    public int getClickArea() {
        return 2;
    }

    /** Puts the rounded background and the style's padding on the widget view. */
    public boolean applyStyle() {
        View target = widgetView != null ? widgetView : this;
        target.setBackground(getBackgroundDrawable());
        target.setPadding((int) DimensionUtil.dpToPx(getContext(), layoutProps.getPaddingLeft()),
                (int) DimensionUtil.dpToPx(getContext(), layoutProps.getPaddingTop()),
                (int) DimensionUtil.dpToPx(getContext(), layoutProps.getPaddingRight()),
                (int) DimensionUtil.dpToPx(getContext(), layoutProps.getPaddingBottom()));
        return true;
    }

    /** Translucent dark pill, rounded by half the widget height. */
    public Drawable getBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x66000000);
        drawable.setCornerRadius(height / 2f);
        return drawable;
    }

    @Override
    public void stop() {
        Animation animation = getAnimation();
        if (animation != null) {
            animation.cancel();
            clearAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
