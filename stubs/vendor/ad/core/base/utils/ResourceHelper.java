package vendor.ad.core.base.utils;

import android.content.Context;

/**
 * Stand-in for the ad SDK core's resource lookup helper: finds resources of the app's package by
 * name. Every lookup answers 0 (getString: "") when the context is null or the name is absent.
 */
public class ResourceHelper {

    public static int getId(Context context, String name) {
        return identifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        int id = identifier(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    private static int identifier(Context context, String name, String type) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
