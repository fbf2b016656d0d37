package com.qq.e.comm.plugin.guide.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.comm.plugin.image.ImageLoadCallback;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.image.ImageResult;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.util.DisplayUtil;
import com.qq.e.comm.plugin.util.DrawableUtil;
import com.qq.e.comm.plugin.widget.ActionButton;
import com.xiaomi.sdk.R;

/**
 * Base of the guide cards shown over an ad container: sizes and anchors itself in the parent
 * RelativeLayout, lets the subclass build its views, and forwards clicks to the ad container.
 * The helpers give the icon, title, description and button the ids (com.xiaomi.sdk.R.style
 * values) the subclasses' layout rules anchor to.
 */
@SuppressLint("ViewConstructor")
public abstract class BaseGuideView extends RelativeLayout implements View.OnClickListener {

	public final View adContainer;
	public final AdData adData;
	public final int index;
	public final boolean isHorizon;
	/** The call-to-action child picked by bindViewById; null if there is none. */
	public View ctaView;
	/** Raw coordinates of the last touch on the button. */
	public float touchX;
	public float touchY;

	public BaseGuideView(Context context, View adContainer, AdData adData, int index, boolean isHorizon) {
		super(context);
		this.adContainer = adContainer;
		this.adData = adData;
		this.index = index;
		this.isHorizon = isHorizon;
		// getAlignment and setupViews run from this constructor, before subclass field
		// initializers, so overrides must not rely on the subclass's own fields.
		RelativeLayout.LayoutParams params = createLayoutParams(isHorizon);
		// Added after createLayoutParams, so the subclass's params gain the anchoring rule.
		params.addRule(getAlignment());
		setLayoutParams(params);
		setupViews();
	}

	public abstract RelativeLayout.LayoutParams createLayoutParams(boolean isHorizon);

	public abstract int getLayoutType();

	public abstract void setupViews();

	/** Parent edge the card is anchored to. */
	public int getAlignment() {
		return RelativeLayout.ALIGN_PARENT_TOP;
	}

	/** Slides in from the edge the card is anchored to; the caller sets the duration. */
	public TranslateAnimation createEnterAnimation() {
		// RELATIVE_TO_SELF 1.0 is one card height: bottom cards start just below and top cards
		// just above, then slide to 0.
		float fromY = getAlignment() == RelativeLayout.ALIGN_PARENT_BOTTOM ? 1.0f : -1.0f;
		return new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
	}

	/** The ad icon with rounded corners; the image arrives through the image loader. */
	public ImageView createIconView(int cornerDp) {
		final ImageView icon = new ImageView(getContext());
		// These ids must stay distinct from each other, because the RelativeLayout rules look
		// views up by id.
		icon.setId(R.style.Animation_AppCompat_Dialog);
		icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		icon.setBackground(DrawableUtil.createRoundRect(DisplayUtil.dpToPx(getContext(), cornerDp), Color.parseColor("#EFF3F9"), 255));
		// Clips the bitmap to the rounded background's outline.
		icon.setClipToOutline(true);
		String url = adData.getIconUrl();
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().load(url, new ImageLoadCallback() {
				@Override
				public void onFailed(String url, int errorCode, Exception e) {
				}

				@Override
				public void onComplete(String url, ImageView img, ImageResult result) {
					if (result != null && result.getFile() != null) {
						// decodeFile gives null for an unreadable file, which leaves the icon
						// without an image.
						icon.setImageBitmap(BitmapFactory.decodeFile(result.getFile().getAbsolutePath()));
					}
				}
			});
		}
		return icon;
	}

	public TextView createTitleView() {
		TextView title = new TextView(getContext());
		title.setId(R.style.Animation_AppCompat_DropDownUp);
		title.setText(adData.getTitle());
		title.setTextColor(Color.BLACK);
		// SP units make the text follow the user's font scale.
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		title.setEllipsize(TextUtils.TruncateAt.END);
		return title;
	}

	public TextView createDescriptionView() {
		TextView description = new TextView(getContext());
		description.setId(R.style.Animation_Design_BottomSheetDialog);
		description.setText(adData.getDescription());
		description.setTextColor(Color.parseColor("#7F7F7F"));
		description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		description.setEllipsize(TextUtils.TruncateAt.END);
		return description;
	}

	/** Close icon already placed at the top right corner; a click removes the card. */
	public ImageView createCloseView(int sizeDp) {
		ImageView close = new ImageView(getContext());
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		int size = DisplayUtil.dpToPx(getContext(), sizeDp);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.topMargin = DisplayUtil.dpToPx(getContext(), 6);
		params.rightMargin = DisplayUtil.dpToPx(getContext(), 6);
		close.setLayoutParams(params);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The outer view's parent, not the close icon's, since the call goes to
				// BaseGuideView.
				ViewGroup parent = (ViewGroup) getParent();
				if (parent != null) {
					parent.removeView(BaseGuideView.this);
				}
			}
		});
		return close;
	}

	/** Button config of the given width in px (-1 = match parent), 32dp high, 14sp text. */
	public ActionButton.Config createButtonConfig(String text, int widthPx) {
		return new ActionButton.Config(text, widthPx, DisplayUtil.dpToPx(getContext(), 32), 14);
	}

	public ActionButton createButton(ActionButton.Config config) {
		ActionButton button = new ActionButton(getContext(), config);
		button.setId(R.style.Animation_AppCompat_Tooltip);
		return button;
	}

	public void onButtonTouch(MotionEvent event) {
		// Raw coordinates are relative to the screen, not to the button.
		touchX = event.getRawX();
		touchY = event.getRawY();
	}

	public void bindViewById(int id) {
		// Searches this card's children; null if no child has the id, and each call replaces the
		// earlier pick.
		ctaView = findViewById(id);
	}

	@Override
	public void onClick(View v) {
		// performClick hands the tap to the ad container's own click handling; with no container,
		// clicks do nothing.
		if (adContainer != null) {
			adContainer.performClick();
		}
	}
}
