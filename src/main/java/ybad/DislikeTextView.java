/*
 * Shows the dislike label as a TextView: the constructor creates it, registers it on the
 * FeedbackInfo and hides it when the render request turns dislike off, and applyStyle copies text
 * and layout settings from layoutProps onto it.
 */
package ybad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vendor.ad.core.base.utils.ResourceHelper;

public class DislikeTextView extends BaseFeedbackView {

	public DislikeTextView(Context context, FeedbackInfo feedbackInfo,
			FeedbackListener feedbackListener) {
		super(context, feedbackInfo, feedbackListener);
		widgetView = new TextView(context);
		widgetView.setTag(3);
		addView(widgetView, getWidgetLayoutParams());
		feedbackInfo.setDislikeView(widgetView);
        
		// A null render request leaves the view visible; only an explicit false hides both the
		// TextView and this container.
		if (feedbackInfo.getRenderRequest() != null && !feedbackInfo.getRenderRequest().isShowDislike()) {
			widgetView.setVisibility(View.GONE);
			setVisibility(View.GONE);
		}
	}


	@Override
	public boolean applyStyle() {
		super.applyStyle();
		((TextView) widgetView).setText(getText());

		// Text alignment needs API 17 and background setting API 16; older devices keep the
		// defaults.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			widgetView.setTextAlignment(layoutProps.getTextAlign());

		((TextView) widgetView).setTextColor(layoutProps.getTextColor());

		((TextView) widgetView).setTextSize(layoutProps.getTextSize());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		widgetView.setBackground(getBackgroundDrawable());

		if (layoutProps.isMultiLine()) {
			int maxLines = layoutProps.getMaxLines();
            // A max of zero or less leaves line count and ellipsizing untouched.
            if (maxLines > 0) {
                ((TextView) widgetView).setLines(maxLines);
                ((TextView) widgetView).setEllipsize(TextUtils.TruncateAt.END);
            }
		} else {
			((TextView) widgetView).setMaxLines(1);
			((TextView) widgetView).setGravity(Gravity.CENTER);
			((TextView) widgetView).setEllipsize(TextUtils.TruncateAt.END);
		}
		// Each padding is converted from dp to pixels and truncated, e.g. 1.3dp at density 1.5
		// gives 1.95, stored as 1px.
		widgetView.setPadding((int) DimensionUtil.dpToPx(AdManager.getAppContext(), layoutProps.getPaddingLeft()), (int) DimensionUtil.dpToPx(AdManager.getAppContext(), layoutProps.getPaddingTop()), (int) DimensionUtil.dpToPx(AdManager.getAppContext(), layoutProps.getPaddingRight()), (int) DimensionUtil.dpToPx(AdManager.getAppContext(), layoutProps.getPaddingBottom()));
		((TextView) widgetView).setGravity(Gravity.CENTER);
		return true;
	}

	public String getText() {
		return ResourceHelper.getString(AdManager.getAppContext(), "tt_reward_feedback");
	}
}
