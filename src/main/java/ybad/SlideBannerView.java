/*
 * Places a slide-to-act button at the bottom of a feedback layout and forwards ad show and click
 * events to it. Its texts come from the inherited adData.
 */
package ybad;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import ads.sdk.core.component.widget.slide.SlideButtonView;

public class SlideBannerView extends BaseBannerView<SlideButtonView> {
    public SlideBannerView(Context context, BaseFeedbackView animatedParentLayout, WidgetStyle widgetStyle) {
        super(context, animatedParentLayout, widgetStyle);
        setupLayout(widgetStyle);
    }

    public final void setupLayout(WidgetStyle widgetStyle) {
        this.view = new SlideButtonView(this.context);
        // Full width with a fixed height of 50dp, converted to pixels for this screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) DimensionUtil.dpToPx(this.context, 50.0f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The style gives the bottom margin in dp.
        layoutParams.bottomMargin = (int) DimensionUtil.dpToPx(this.context, widgetStyle.getBottomMargin());
        this.view.setLayoutParams(layoutParams);
        this.view.setSlideText(this.adData.getSlideText());
        if (this.view instanceof SlideButtonView) {
            this.view.setButtonText(this.adData.getButtonText());
        }
    }

    @Override
    public void onAdShow() {
        this.view.onAdShow();
    }

    @Override
    public void onAdClick() {
        this.view.onAdClick();
    }

    @Override
    public void onAdClose() {
    }
}
