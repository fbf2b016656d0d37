package ybad;

import android.content.Context;
import android.view.View;

/**
 * Base of the banner decorations drawn over a feedback widget: the subclass builds its view from
 * the style and follows the ad's show, click and close.
 */
public abstract class BaseBannerView<T extends View> {

    public Context context;
    public BaseFeedbackView parent;
    /** Built by the subclass. */
    public T view;
    /** The ad's widget style, set before the subclass builds its view. */
    public WidgetStyle adData;

    public BaseBannerView(Context context, BaseFeedbackView parent, WidgetStyle style) {
        this.context = context;
        this.parent = parent;
        this.adData = style;
    }

    public void onAdShow() {
    }

    public void onAdClick() {
    }

    public void onAdClose() {
    }
}
