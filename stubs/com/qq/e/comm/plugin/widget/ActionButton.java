package com.qq.e.comm.plugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's call-to-action button: a blue rounded button whose text, size and
 * text size come from a Config, and which passes every touch to an optional TouchListener.
 */
public class ActionButton extends TextView {

    private TouchListener touchListener;

    public ActionButton(Context context, Config config) {
        super(context);
        setText(config.getText());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTextSize());
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#3185FC"));
        background.setCornerRadius(config.getHeight() / 2f);
        setBackground(background);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    /** Button text and size; width and height in px (-1 = match parent), text size in sp. */
    public static class Config {
        private final String text;
        private final int width;
        private int height;
        private int textSize;

        public Config(String text, int width, int height, int textSize) {
            this.text = text;
            this.width = width;
            this.height = height;
            this.textSize = textSize;
        }

        public String getText() {
            return text;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }
}
