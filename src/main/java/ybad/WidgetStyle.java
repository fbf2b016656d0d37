/*
 * Plain holder whose public fields the render config can overwrite; each getter returns its field
 * as is, so these initial values apply to any field left unset.
 */
package ybad;

import android.graphics.Color;
import android.view.View;

/**
 * Look of an ad widget as the ad's render config gives it: sizes in dp, text size in sp.
 */
public class WidgetStyle {
    public int textAlign = View.TEXT_ALIGNMENT_CENTER;
    public int textColor = Color.WHITE;
    public float textSize = 12f;
    /**
     * One line of text by default: multiLine false with maxLines 1.
     */
    public boolean multiLine = false;
    public int maxLines = 1;
    /**
     * Paddings in dp, wider at the sides (4) than at top and bottom (2).
     */
    public float paddingLeft = 4f;
    public float paddingTop = 2f;
    public float paddingRight = 4f;
    public float paddingBottom = 2f;
    public float bottomMargin = 0f;
    /**
     * Default labels for the slide hint and the button, in Chinese.
     */
    public String slideText = "向右滑动";
    public String buttonText = "查看详情";

    /** One of View.TEXT_ALIGNMENT_*. */
    public int getTextAlign() {
        return textAlign;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    public String getSlideText() {
        return slideText;
    }

    public String getButtonText() {
        return buttonText;
    }
}
