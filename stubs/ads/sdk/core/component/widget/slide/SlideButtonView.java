package ads.sdk.core.component.widget.slide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's slide-to-open button: a hint text with a button on its left that
 * nudges rightwards while the ad is shown and stops once the ad is clicked.
 */
public class SlideButtonView extends FrameLayout {

    public final TextView slideTextView;
    public final TextView buttonView;
    public final ObjectAnimator hintAnimator;

    public SlideButtonView(Context context) {
        super(context);
        slideTextView = new TextView(context);
        slideTextView.setTextColor(Color.WHITE);
        addView(slideTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        buttonView = new TextView(context);
        buttonView.setTextColor(Color.WHITE);
        addView(buttonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        float shift = 20 * context.getResources().getDisplayMetrics().density;
        hintAnimator = ObjectAnimator.ofFloat(buttonView, "translationX", 0f, shift);
        hintAnimator.setDuration(800L);
        hintAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hintAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void setSlideText(String text) {
        slideTextView.setText(text);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
    }

    public void onAdShow() {
        hintAnimator.start();
    }

    public void onAdClick() {
        hintAnimator.cancel();
        buttonView.setTranslationX(0f);
    }
}
