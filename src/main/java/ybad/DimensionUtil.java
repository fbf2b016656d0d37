package ybad;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversion. A null context (before AdManager has its app context) falls back to the
 * system density.
 */
public class DimensionUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * density(context);
    }

    public static float pxToDp(Context context, float px) {
        return px / density(context);
    }

    private static float density(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }
}
