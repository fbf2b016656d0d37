package ybad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container the ad creative is rendered into.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
