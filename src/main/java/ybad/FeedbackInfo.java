package ybad;

import android.view.View;

/**
 * What a feedback view is built from: its style and fixed size (px), the logo height used in
 * reward-full mode, and the render request; it keeps the dislike view the ad's dislike dialog
 * anchors to.
 */
public class FeedbackInfo {
    private final WidgetStyle style;
    private final int width;
    private final int height;
    private int logoUnionHeight;
    private RenderRequest renderRequest;
    private View dislikeView;

    public FeedbackInfo(WidgetStyle style, int width, int height) {
        this.style = style;
        this.width = width;
        this.height = height;
    }

    public WidgetStyle getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLogoUnionHeight() {
        return logoUnionHeight;
    }

    public void setLogoUnionHeight(int logoUnionHeight) {
        this.logoUnionHeight = logoUnionHeight;
    }

    /** Null when the ad came without a render request. */
    public RenderRequest getRenderRequest() {
        return renderRequest;
    }

    public void setRenderRequest(RenderRequest renderRequest) {
        this.renderRequest = renderRequest;
    }

    public View getDislikeView() {
        return dislikeView;
    }

    public void setDislikeView(View dislikeView) {
        this.dislikeView = dislikeView;
    }

    /** The ad's render request, as far as the views read it. */
    public static class RenderRequest {
        private final boolean showDislike;

        public RenderRequest(boolean showDislike) {
            this.showDislike = showDislike;
        }

        public boolean isShowDislike() {
            return showDislike;
        }
    }
}
