/*
 * Builds the logo widget for the feedback layout and picks its image and tint when the style is
 * applied.
 */
package ybad;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import vendor.ad.core.base.utils.ResourceHelper;

/**
 * Feedback view that shows a single logo image, tinted with the style's text colour, sized for the
 * reward-full layout when that mode is on.
 */
public class LogoUnionView extends BaseFeedbackView {
    public LogoUnionView(Context context, FeedbackInfo feedbackInfo, FeedbackListener feedbackListener) {
        super(context, feedbackInfo, feedbackListener);
        this.widgetView = new ImageView(context);
        this.widgetView.setTag(getClickArea());
        if (AppContextHolder.useRewardFullLogo()) {
            // Takes the larger of the two heights, so a 20 logo height against 30 keeps 30.
            this.height = Math.max(feedbackInfo.getLogoUnionHeight(), this.height);
        }
        addView(this.widgetView, getWidgetLayoutParams());
    }

    @Override
    public boolean applyStyle() {
        super.applyStyle();
        if (AppContextHolder.useRewardFullLogo()) {
            ((ImageView) this.widgetView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((ImageView) this.widgetView).setImageResource(ResourceHelper.getDrawableId(getContext(), "tt_ad_logo_reward_full"));
        } else {
            ((ImageView) this.widgetView).setImageResource(ResourceHelper.getDrawableId(getContext(), "tt_ad_logo"));
        }
        ((ImageView) this.widgetView).setColorFilter(layoutProps.getTextColor(), PorterDuff.Mode.SRC_IN);
        return true;
    }
}
