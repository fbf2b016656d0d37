/*
 * Builds an 88dp-high white rounded ad card holding an icon, a title, a description, a close
 * control, an optional row of tag chips and an action button. The children are placed with
 * RelativeLayout rules that point at sibling ids. setupViews adds the children in a fixed order
 * and then makes the whole card clickable. A tag that has an icon URL is loaded asynchronously,
 * and its callback sets the chip text later, either with the downloaded image as a leading span or
 * as plain text. Each chip hides itself once layout shows its text cut short, so only chips that
 * fit in full stay visible.
 */
package com.qq.e.comm.plugin.guide.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.comm.plugin.image.ImageLoadCallback;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.image.ImageResult;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AppTag;
import com.qq.e.comm.plugin.util.DisplayUtil;
import com.qq.e.comm.plugin.util.DrawableUtil;
import com.qq.e.comm.plugin.widget.ActionButton;
import com.xiaomi.sdk.R;

import java.io.File;
import java.util.List;

@SuppressLint("ViewConstructor") 
public class CompactCardView extends BaseGuideView {

	/**
	 * TEXT_COLOR colours the tag chip text and BACKGROUND_COLOR fills the chip's rounded
	 * background.
	 */
	public static final int TEXT_COLOR = Color.parseColor("#7F7F7F");
	public static final int BACKGROUND_COLOR = Color.parseColor("#EFF3F9");

	public CompactCardView(Context context, View adContainer, AdData adData, int index,
			boolean large) {
		super(context, adContainer, adData, index, large);
	}

	@Override
	public RelativeLayout.LayoutParams createLayoutParams(boolean large) {
		// The large variant has a fixed 359dp width, and the other variant spans the parent's full
		// width. Both are 88dp high.
		if (large) {
			return new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 359), DisplayUtil.dpToPx(getContext(), 88));
		}
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  DisplayUtil.dpToPx(getContext(), 88));
	}

	@Override
	public int getLayoutType() {
		return 2;
	}

	@SuppressLint("Deprecation")
	@Override
	public void setupViews() {
		setBackgroundDrawable(DrawableUtil.createRoundRect(DisplayUtil.dpToPx(getContext(),15), Color.WHITE,255));
		
		addIconView();
		addTitleView();
		addDescriptionView();
		addCloseView();
		addTagsView();
		addButtonView();
		// A click anywhere on the card goes to this view's own click handler.
		setOnClickListener(this);

	}
	
	private void addTitleView() {
		TextView title = createTitleView();
		// A single-line title keeps the title to one row inside the fixed 88dp height.
		title.setSingleLine(true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title is bounded horizontally by the siblings with ids
		// R.style.Animation_AppCompat_Dialog (left) and R.style.Animation_AppCompat_Tooltip
		// (right). Its top is aligned with the first of these.
		params.addRule(RelativeLayout.RIGHT_OF, R.style.Animation_AppCompat_Dialog);
		params.addRule(RelativeLayout.LEFT_OF, R.style.Animation_AppCompat_Tooltip);
		params.addRule(RelativeLayout.ALIGN_TOP, R.style.Animation_AppCompat_Dialog);
		addView(title, params);
	}
	
	private void addTagsView(){
		List<AppTag> tags = adData.getTags();
		// A null or empty tag list adds no tag row, so nothing else in the card depends on it.
		if (tags  == null || tags.size() == 0) {
			return ;
		}
		LinearLayout tagsLayout = new LinearLayout(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The tag row sits 8dp below the sibling with id
		// R.style.Animation_Design_BottomSheetDialog and between the same two siblings that bound
		// the title.
		params.addRule(RelativeLayout.BELOW, R.style.Animation_Design_BottomSheetDialog);
		params.addRule(RelativeLayout.RIGHT_OF, R.style.Animation_AppCompat_Dialog);
		params.addRule(RelativeLayout.LEFT_OF, R.style.Animation_AppCompat_Tooltip);
		params.topMargin = DisplayUtil.dpToPx(getContext(),8);
		tagsLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// One LayoutParams instance is shared by every chip. This is harmless here because each
		// chip needs the same 4dp right gap.
		linearParams.rightMargin = DisplayUtil.dpToPx(getContext(), 4);
		for (final AppTag tag : tags) {
			final TextView tagsView = createTagView();
			// A chip with an icon URL stays empty until the load callback runs. A failure, or a
			// result with no file, falls back to plain tag text.
			if (!TextUtils.isEmpty(tag.iconUrl)) {
				ImageLoader.getInstance().load(tag.iconUrl, new ImageLoadCallback() {

					@Override
					public void onFailed(String url, int errorCode, Exception e) {
						tagsView.setText(tag.text);
					}

					@Override
					public void onComplete(String url, ImageView img, ImageResult result) {
						if (result != null && result.getFile() != null) {
							// The leading space is a placeholder that the span over index 0..1
							// replaces. For example, tag text "New" shows as the image followed by
							// "New".
							SpannableString spannable = new SpannableString(
									" " + tag.text);
							spannable.setSpan(new FileImageSpan(
									getContext(), result.getFile()), 0, 1,
									SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
							tagsView.setText(spannable);
						} else {
							tagsView.setText(tag.text);
						}
					}

				});
			} else {
				tagsView.setText(tag.text);
			}
			tagsLayout.addView(tagsView, linearParams);
		}
		tagsLayout.measure(0, 0);
		addView(tagsLayout, params);
	}
	
	private TextView createTagView() {
		TextView tagsView = new TextView(getContext());
		int corner = DisplayUtil.dpToPx(getContext(), 2);
		GradientDrawable background = new GradientDrawable();
		background.setColor(BACKGROUND_COLOR);
		background.setCornerRadius(corner);
		// One line with an end ellipsis is what lets addEllipsisListener detect truncation through
		// getEllipsisCount.
		tagsView.setLines(1);
		tagsView.setEllipsize(TextUtils.TruncateAt.END);
		tagsView.setBackgroundDrawable(background);
		tagsView.setPadding(DisplayUtil.dpToPx(getContext(), 4), 0, DisplayUtil.dpToPx(getContext(), 4), 0);
		tagsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		tagsView.setTextColor(TEXT_COLOR);
		addEllipsisListener(tagsView);
		return tagsView;
	}

	private void addEllipsisListener(final TextView tagsView) {
		tagsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// getLayout is null before the first layout pass, so the check waits for a later
				// callback.
				Layout layout = tagsView.getLayout();
				if (layout != null) {
					// With one line, lastLine is 0. Any ellipsized characters hide the chip
					// entirely instead of showing a clipped label. The listener stays registered
					// and never makes the chip visible again.
					int lastLine = layout.getLineCount() - 1;
					if (layout.getEllipsisCount(lastLine) > 0) {
						tagsView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private void addButtonView() {
		// The button is 82dp wide with 14sp text. Its LayoutParams read the width and height back
		// from the config, so the view box matches the config.
		ActionButton.Config buttonConfig = createButtonConfig(adData.getButtonText(),DisplayUtil.dpToPx(getContext(), 82));
		buttonConfig.setTextSize(14);
		ActionButton button = createButton(buttonConfig);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonConfig.getWidth(), buttonConfig.getHeight());
		// The button is right-aligned and vertically centred, 10dp from the card edge and 7dp from
		// its left neighbour.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.rightMargin = DisplayUtil.dpToPx(getContext(), 10);
		params.leftMargin = DisplayUtil.dpToPx(getContext(), 7);
		addView(button, params);
	}

	private void addCloseView() {
		// No params are passed here, so the close view keeps whatever layout params it already
		// carries.
		addView(createCloseView(15));
	}

	@SuppressLint("Deprecation") 
	private void addDescriptionView() {
		TextView description = createDescriptionView();
		description.setSingleLine(true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.style.Animation_AppCompat_Dialog);
		params.addRule(RelativeLayout.LEFT_OF, R.style.Animation_AppCompat_Tooltip);
		// The description sits 4dp below the sibling with id
		// R.style.Animation_AppCompat_DropDownUp, with the same horizontal bounds as the title.
		params.addRule(RelativeLayout.BELOW, R.style.Animation_AppCompat_DropDownUp);
		params.topMargin = DisplayUtil.dpToPx(getContext(), 4);
		addView(description, params);
	}

	private void addIconView() {
		ImageView icon = createIconView(15);
		// The icon is a 64dp square, vertically centred, 11dp from the left edge with a 10dp gap
		// to its right.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 64),
				DisplayUtil.dpToPx(getContext(), 64));
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.leftMargin = DisplayUtil.dpToPx(getContext(), 11);
		params.rightMargin = DisplayUtil.dpToPx(getContext(), 10);
		addView(icon, params);
	}

	/**
	 * Draws an image file in place of the characters it spans, aligned to the text baseline. The
	 * stored context is used for the dp conversions when drawing.
	 */
	public static class FileImageSpan  extends DynamicDrawableSpan {
		
		public final Context context;
		public final File file;
		
		public FileImageSpan(Context context, File file) {  
			super(DynamicDrawableSpan.ALIGN_BASELINE);  
		    this.context = context;
		    this.file = file;
		}  
		
		@Override  
		public Drawable getDrawable() {  
			// The file is decoded on every getDrawable call. The crop drops 2dp from the left and
			// the bottom: a 40x40px image at density 2 loses 4px on each and becomes 36x36. It is
			// then drawn scaled to 20x20px. A file that does not decode draws as a blank.
			Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
			Drawable d = b == null ? new ColorDrawable(Color.TRANSPARENT) : new BitmapDrawable(
					Bitmap.createBitmap(b, DisplayUtil.dpToPx(context, 2), 0,
							b.getWidth() - DisplayUtil.dpToPx(context, 2), b.getHeight() - DisplayUtil.dpToPx(context, 2)));
			d.setBounds(0, 0, DisplayUtil.dpToPx(context, 10),DisplayUtil.dpToPx(context, 10));
		    return d;  
		}     
	}
}
