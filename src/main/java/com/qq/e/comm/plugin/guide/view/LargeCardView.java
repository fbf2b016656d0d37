/*
 * Builds a white rounded ad card with two layouts chosen by isHorizon. When isHorizon is true, it
 * is a fixed 144x295dp column (centred icon, a title of up to two lines, a description of up to
 * three lines, a button, and a fixed tip line) that slides in from the right. When false, it is a
 * full-width 131dp strip with a left icon, a one-line title and description, a bottom-right close
 * control, a centred button and an app-info line. In both layouts the button forwards raw touch
 * events to onButtonTouch and its clicks to this view, and the card itself is clickable.
 */
package com.qq.e.comm.plugin.guide.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.comm.plugin.guide.GuideUtil;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.util.DisplayUtil;
import com.qq.e.comm.plugin.util.DrawableUtil;
import com.qq.e.comm.plugin.widget.ActionButton;
import com.xiaomi.sdk.R;

public class LargeCardView extends BaseGuideView {

	public LargeCardView(Context context, View adContainer, AdData adData, int index, boolean isHorizon) {
		super(context, adContainer, adData, index, isHorizon);
	}

	@Override
	public RelativeLayout.LayoutParams createLayoutParams(boolean isHorizon) {
		if (isHorizon) {
			// The horizontal variant is a fixed 144x295dp box. The other variant spans the
			// parent's width at 131dp high.
			return new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 144), DisplayUtil.dpToPx(getContext(), 295));
		}
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(getContext(), 131));
	}

	@Override
	public int getAlignment() {
		return RelativeLayout.ALIGN_PARENT_BOTTOM;
	}

	@Override
	public TranslateAnimation createEnterAnimation() {
		// Only the horizontal variant overrides the base animation. It starts one full own-width
		// to the right (for example 144dp) and slides to its place, with no vertical movement.
		if (!isHorizon) {
			return super.createEnterAnimation();
		}
		return new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
	}


	@Override
	public int getLayoutType() {
		return 3;
	}

	@Override
	public void setupViews() {
		if (isHorizon) {
			buildLargeLayout();
		} else {
			buildSmallLayout();
		}
		setOnClickListener(this);
		bindViewById(R.style.Animation_AppCompat_Tooltip);
	}

	@SuppressWarnings("deprecation")
	private void buildSmallLayout() {
		int corner = DisplayUtil.dpToPx(getContext(), 10);
		int imageSize = DisplayUtil.dpToPx(getContext(), 50);
		int marginLT = DisplayUtil.dpToPx(getContext(), 12);
		int spaceMargin = DisplayUtil.dpToPx(getContext(), 8);
		int descMargin = DisplayUtil.dpToPx(getContext(), 3);
		int rightMargin = Math.round(DisplayUtil.dpToPxFloat(getContext(), 22.5f));
		int marginLRB = DisplayUtil.dpToPx(getContext(), 4);
		setBackgroundDrawable(DrawableUtil.createRoundRect(corner, Color.WHITE, 230));

		// Each child gets a new LayoutParams instance assigned to this variable, so no params
		// already handed to addView are changed afterwards.
		RelativeLayout.LayoutParams params = null;
		// icon
		ImageView icon = createIconView(10);
		// The icon is a 50dp square at the top left, 12dp in from both edges, with an 8dp gap
		// before the text.
		params = new RelativeLayout.LayoutParams(imageSize, imageSize);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.leftMargin = marginLT;
		params.topMargin = marginLT;
		params.rightMargin = spaceMargin;

		addView(icon, params);
		// title
		TextView title = createTitleView();
		title.setSingleLine(true);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.style.Animation_AppCompat_Dialog);
		params.addRule(RelativeLayout.ALIGN_TOP, R.style.Animation_AppCompat_Dialog);
		// The title is top-aligned with the sibling with id R.style.Animation_AppCompat_Dialog
		// plus 3dp, with a right margin of 22.5dp rounded to whole pixels.
		params.topMargin = descMargin;
		params.rightMargin = rightMargin;
		addView(title, params);
		// desc
		TextView description = createDescriptionView();
		description.setSingleLine(true);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.style.Animation_AppCompat_Dialog);
		params.addRule(RelativeLayout.BELOW, R.style.Animation_AppCompat_DropDownUp);
		params.topMargin = Math.round(DisplayUtil.dpToPxFloat(getContext(), 1.5f));
		params.rightMargin = rightMargin;
		addView(description, params);
		// CLOSE
		ImageView close = createCloseView(15);
		// The close view gets an explicit 39x18dp box pinned to the bottom-right corner, replacing
		// any params it came with.
		params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 39), DisplayUtil.dpToPx(getContext(), 18));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.leftMargin = marginLRB;
		params.topMargin = marginLRB;
		params.bottomMargin = descMargin;
		addView(close, params);

		// The width argument is -1. The button's LayoutParams use whatever width the config then
		// reports, together with the 35dp height set next.
		ActionButton.Config buttonConfig = createButtonConfig(adData.getButtonText(), -1);
		buttonConfig.setTextSize(16);
		buttonConfig.setHeight(DisplayUtil.dpToPx(getContext(), 35));
		ActionButton button = createButton(buttonConfig);
		// Raw touch events go to onButtonTouch, while taps on the button are routed to this view's
		// click handler further down.
		button.setTouchListener(new ActionButton.TouchListener() {

			@Override
			public void onTouch(MotionEvent event) {
				LargeCardView.this.onButtonTouch(event);
			}
		});
		params = new RelativeLayout.LayoutParams(buttonConfig.getWidth(), buttonConfig.getHeight());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The button is centred horizontally below the sibling with id
		// R.style.Animation_AppCompat_Dialog, 8dp down, with 12dp side margins.
		params.addRule(RelativeLayout.BELOW, R.style.Animation_AppCompat_Dialog);
		params.rightMargin = marginLT;
		params.topMargin = spaceMargin;
		params.leftMargin = marginLT;
		addView(button, params);

		button.setOnClickListener(this);

		// Tips
		TextView tips = createTextView();
		tips.setSingleLine(true);
		// The small layout shows app info formatted by GuideUtil in the tip line, pinned to the
		// bottom centre 8dp above the edge.
		tips.setText(GuideUtil.formatAppInfo(adData.getAppInfo()));
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = marginLRB;
		params.bottomMargin = spaceMargin;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		addView(tips, params);
	}

	private void buildLargeLayout() {
		int corner = DisplayUtil.dpToPx(getContext(), 10);
		int imageSize = DisplayUtil.dpToPx(getContext(), 60);
		int descMargin = DisplayUtil.dpToPx(getContext(), 1);
		int spaceMargin = DisplayUtil.dpToPx(getContext(), 8);
		RelativeLayout.LayoutParams params = null;
		int rightMargin = Math.round(DisplayUtil.dpToPxFloat(getContext(), 22.5f));
		// The 42dp margins on each side of the 60dp icon add up to 42+60+42 = 144dp, the
		// horizontal card width.
		int imageMargin = DisplayUtil.dpToPx(getContext(), 42);
		int space = DisplayUtil.dpToPx(getContext(), 20);
		setBackgroundDrawable(DrawableUtil.createRoundRect(corner, Color.WHITE, 230));
		// icon
		ImageView icon = createIconView(10);
		params = new RelativeLayout.LayoutParams(imageSize, imageSize);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.leftMargin = imageMargin;
		params.topMargin = space;
		params.rightMargin = imageMargin;

		addView(icon, params);
		// title
		TextView title = createTitleView();
		title.setMaxLines(2);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 22.5dp value in rightMargin also serves as the title's top and left margins,
		// centring the title under the icon.
		params.topMargin = rightMargin;
		params.leftMargin = rightMargin;
		params.rightMargin = rightMargin;
		params.addRule(RelativeLayout.BELOW, R.style.Animation_AppCompat_Dialog);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		addView(title, params);
		// desc
		TextView description = createDescriptionView();
		description.setMaxLines(3);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, R.style.Animation_AppCompat_DropDownUp);
		// The 10dp corner radius is reused as the description's top gap.
		params.topMargin = corner;
		params.leftMargin = rightMargin;
		params.rightMargin = rightMargin;
		addView(description, params);
		// CLOSE
		ImageView close = createCloseView(15);
		// Only the close view's existing params are adjusted here. The cast requires
		// createCloseView to have set RelativeLayout.LayoutParams.
		params = (RelativeLayout.LayoutParams) close.getLayoutParams();
		params.bottomMargin = descMargin;
		addView(close, params);

		ActionButton.Config buttonConfig = createButtonConfig(adData.getButtonText(), -1);
		buttonConfig.setHeight(DisplayUtil.dpToPx(getContext(), 28));
		ActionButton button = createButton(buttonConfig);
		button.setTouchListener(new ActionButton.TouchListener() {

			@Override
			public void onTouch(MotionEvent event) {
				LargeCardView.this.onButtonTouch(event);
			}
		});
		params = new RelativeLayout.LayoutParams(buttonConfig.getWidth(), buttonConfig.getHeight());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The button stacks above the tip view, whose id createTextView sets to
		// R.style.AppBaseTheme. The tip sits 20dp above the bottom and the button 8dp above the
		// tip.
		params.addRule(RelativeLayout.ABOVE, R.style.AppBaseTheme);
		params.rightMargin = space;
		params.leftMargin = space;
		params.bottomMargin = spaceMargin;

		addView(button, params);

		// Tips
		TextView tips = createTextView();
		tips.setSingleLine(true);
		// The large layout shows this fixed text instead of the app info used by the small layout.
		tips.setText("已安装应用将直接打开");
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = space;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		addView(tips, params);

		button.setOnClickListener(this);
	}

	private TextView createTextView() {
		TextView tips = new TextView(getContext());
		// The id lets the large layout place the button above this tip view. The text is light
		// grey at 10sp.
		tips.setId(R.style.AppBaseTheme);
		tips.setTextColor(0xffb3b3b3);
		tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		return tips;
	}

}
