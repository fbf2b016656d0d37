package ybad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view floating over an activity at a pixel position, made by its Builder: the pay button and
 * its arrow, the pay tip and the privacy buttons. A draggable one follows the finger while
 * touchEnabled; on release it snaps to the nearer side when edge adsorption is on. Its mode is
 * edge while it rests against the left or right side of the screen.
 */
public class FloatDragView {

    public enum Mode {
        free, edge
    }

    /** When false the view cannot be dragged (taps still work). */
    public boolean touchEnabled = true;

    private final View view;
    private final boolean draggable;
    private final boolean edgeAdsorb;
    private final int width;
    private final int height;
    private Mode mode;
    private float downX;
    private float downY;
    private int startLeft;
    private int startTop;
    private boolean dragging;

    public static class Builder {
        private Activity activity;
        private View view;
        private boolean draggable;
        private boolean edgeAdsorb;
        private boolean floating;
        private float alpha = -1;
        private float left;
        private float top;
        private float size = -1;
        private float widthRatio;
        private float heightRatio;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setContentView(View view) {
            return setView(view);
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Builder setEdgeAdsorb(boolean edgeAdsorb) {
            this.edgeAdsorb = edgeAdsorb;
            return this;
        }

        public Builder setAutoEdge(boolean autoEdge) {
            return setEdgeAdsorb(autoEdge);
        }

        /** Over the whole window (decor) instead of the activity's content. */
        public Builder setFloating(boolean floating) {
            this.floating = floating;
            return this;
        }

        /** Alpha of a dark backdrop behind the view; 0 = none. */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setX(int x) {
            this.left = x;
            return this;
        }

        public Builder setY(int y) {
            this.top = y;
            return this;
        }

        public Builder setLeft(float left) {
            this.left = left;
            return this;
        }

        public Builder setTop(float top) {
            this.top = top;
            return this;
        }

        public Builder setTopPos(float top) {
            return setTop(top);
        }

        /** Square size in pixels. */
        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        /** Height as a fraction of the screen height. */
        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public FloatDragView build() {
            return new FloatDragView(this);
        }
    }

    private FloatDragView(Builder b) {
        view = b.view;
        draggable = b.draggable;
        edgeAdsorb = b.edgeAdsorb;
        int screenW = b.activity.getResources().getDisplayMetrics().widthPixels;
        int screenH = b.activity.getResources().getDisplayMetrics().heightPixels;
        width = b.widthRatio > 0 ? (int) (screenW * b.widthRatio)
                : b.size >= 0 ? (int) b.size : ViewGroup.LayoutParams.WRAP_CONTENT;
        height = b.heightRatio > 0 ? (int) (screenH * b.heightRatio)
                : b.size >= 0 ? (int) b.size : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (b.alpha > 0) {
            view.setBackgroundColor(Color.argb((int) (b.alpha * 255), 0, 0, 0));
        }
        ViewGroup parent = b.floating ? (ViewGroup) b.activity.getWindow().getDecorView()
                : (ViewGroup) b.activity.findViewById(android.R.id.content);
        parent.addView(view, createLayoutParams((int) b.left, (int) b.top, 0, 0));
        mode = b.left <= 0 ? Mode.edge : Mode.free;
        view.setOnTouchListener(this::onTouch);
    }

    public View getView() {
        return view;
    }

    public Mode getMode() {
        return mode;
    }

    /** Top-left placed layout params of this view's size with the given margins. */
    public ViewGroup.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.START);
        lp.setMargins(left, top, right, bottom);
        return lp;
    }

    /** Hides from and shows to in from's place. */
    public void switchTo(FloatDragView from, FloatDragView to) {
        FrameLayout.LayoutParams fromLp = (FrameLayout.LayoutParams) from.view.getLayoutParams();
        FrameLayout.LayoutParams toLp = (FrameLayout.LayoutParams) to.view.getLayoutParams();
        toLp.leftMargin = fromLp.leftMargin;
        toLp.topMargin = fromLp.topMargin;
        to.view.setLayoutParams(toLp);
        to.mode = from.mode;
        from.view.setVisibility(View.GONE);
        to.view.setVisibility(View.VISIBLE);
    }

    /** Brings view back in the place of tip: the reverse of switchTo. */
    public void attachTip(FloatDragView view, FloatDragView tip) {
        switchTo(tip, view);
    }

    private boolean onTouch(View v, MotionEvent e) {
        if (!draggable || !touchEnabled) {
            return false;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                startLeft = lp.leftMargin;
                startTop = lp.topMargin;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - downX;
                float dy = e.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    return false;
                }
                dragging = true;
                v.setPressed(false);
                lp.leftMargin = startLeft + (int) dx;
                lp.topMargin = startTop + (int) dy;
                v.setLayoutParams(lp);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                int parentWidth = ((View) v.getParent()).getWidth();
                if (edgeAdsorb) {
                    lp.leftMargin = lp.leftMargin + v.getWidth() / 2 < parentWidth / 2 ? 0 : parentWidth - v.getWidth();
                    v.setLayoutParams(lp);
                }
                mode = lp.leftMargin <= 0 || lp.leftMargin + v.getWidth() >= parentWidth ? Mode.edge : Mode.free;
                return true;
            default:
                return false;
        }
    }
}
