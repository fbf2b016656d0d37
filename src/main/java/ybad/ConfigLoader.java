package ybad;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a channel config asset, {"FIELD": {"type": "...", "value": "..."}, ...}, keyed by static
 * field names of InitManager and RemoteConfig. Each load replaces the map; a missing asset leaves
 * it empty.
 */
public class ConfigLoader {
    private static Map<String, ConfigEntry> configMap = new LinkedHashMap<>();

    public static void load(Context context, String asset) {
        Map<String, ConfigEntry> map = new LinkedHashMap<>();
        String text = FileHelper.readAsset(context, asset);
        if (text.isEmpty()) {
            LogUtil.d("ConfigLoader: no asset " + asset);
        } else {
            Map<String, ConfigEntry> parsed = new JsonConverter().fromJson(text,
                    new TypeToken<LinkedHashMap<String, ConfigEntry>>() {
                    }.getType());
            if (parsed != null) {
                map.putAll(parsed);
            }
        }
        configMap = map;
    }

    public static Map<String, ConfigEntry> getConfigMap() {
        return configMap;
    }
}
