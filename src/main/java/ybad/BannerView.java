/*
 * Feedback view that adds nothing to BaseFeedbackView; its constructor only forwards all three
 * arguments.
 */
package ybad;

import android.content.Context;

public class BannerView extends BaseFeedbackView {

    public BannerView(Context context, FeedbackInfo info, FeedbackListener listener) {
        super(context, info, listener);
    }
}
