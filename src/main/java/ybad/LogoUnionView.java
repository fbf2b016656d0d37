package ybad;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import ads.sdk.core.component.utils.ResourceHelper;

/**
 * Feedback view that shows a single logo image, tinted with the ad style colour, sized for the
 * reward-full layout when that mode is on.
 */
public class LogoUnionView extends BaseFeedbackView {
    public LogoUnionView(Context context, FeedbackInfo feedbackInfo, FeedbackListener feedbackListener) {
        super(context, feedbackInfo, feedbackListener);
        this.logoView = new ImageView(context);
        this.logoView.setTag(Integer.valueOf(getClickArea()));
        if (AppContextHolder.useRewardFullLogo()) {
            // Reward-full mode only grows the height, never shrinks it below the base value.
            this.height = Math.max(feedbackInfo.getLogoUnionHeight(), this.height);
        }
        addView(this.logoView, getWidgetLayoutParams());
    }

    @Override
    public boolean refreshLogo() {
        super.refreshLogo();
        if (AppContextHolder.useRewardFullLogo()) {
            ((ImageView) this.logoView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((ImageView) this.logoView).setImageResource(ResourceHelper.getDrawableId(getContext(), "tt_ad_logo_reward_full"));
        } else {
            ((ImageView) this.logoView).setImageResource(ResourceHelper.getDrawableId(getContext(), "tt_ad_logo"));
        }
        ((ImageView) this.logoView).setColorFilter(AdStyle.getLogoColor(), PorterDuff.Mode.SRC_IN);
        // Always reports the refresh as handled, whichever drawable was chosen.
        return true;
    }
}
