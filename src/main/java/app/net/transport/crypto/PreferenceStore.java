package app.net.transport.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Small string store of the transport: the app's SharedPreferences once {@link #init} has been
 * given a Context, memory before that.
 */
public final class PreferenceStore {
    /** Key of the last signed upload body. */
    public static final String PUBLIC_KEY = "public_key";
    private static final String FILE_NAME = "app_net";
    /**
     * Values put before init stay here and are not copied over, so get no longer finds them once
     * init runs.
     */
    private static final Map<String, String> memory = new HashMap<>();
    private static SharedPreferences preferences;

    private PreferenceStore() {
    }

    public static synchronized void init(Context context) {
        // The application context, so the store never holds on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void put(String key, String value) {
        if (preferences != null) {
            // apply() writes in the background, but a following get already sees the value.
            preferences.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    /** The stored value, or null. */
    public static synchronized String get(String key) {
        return preferences != null ? preferences.getString(key, null) : memory.get(key);
    }
}
