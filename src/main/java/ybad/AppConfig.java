/*
 * Loads this app's ad settings once per process through a lazily created singleton. The
 * constructor reads the first non-empty source of three: the downloaded plan file, the bundled
 * asset with the same name, then the channel-only asset. parseSettings decodes a JSON map keyed by
 * channel and picks this device's entry or "default". It then copies some values into InitManager
 * statics and calls finishInit. downloadSettings fetches a fresh copy, parses it and saves it
 * under the plan file name so the next start reads it first. InitManager.isRemoteConfig is shared
 * state that must be set before parsing to keep the settings enabled.
 */
package ybad;

import com.umeng.analytics.MobclickAgent;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.Map;
import java.util.Objects;

public class AppConfig {
    private static AppConfig instance;
    /**
     * Starts as a default AppSettings so getConfig has a value even when no source parses.
     */
    private AppSettings config;
    private final String defaultFileName = InitManager.um_app_channel + "_setting.json";
    /**
     * For channel "abc" and plan "7" this is "abc7_setting.json", and the default name is
     * "abc_setting.json".
     */
    private final String remoteFileName = InitManager.um_app_channel + InitManager.GB_PLAN_ID + "_setting.json";
    private Map<String, AppSettings> settingsMap;

    public AppConfig() {
        String content = "";
        this.config = new AppSettings();
        try {
            // Order: downloaded file, then bundled asset, then the channel-only fallback asset
            content = FileHelper.readDownloaded(SDKBridge.getContext(), this.remoteFileName);
            // Only this path marks the config as remote before parsing, so finishInit leaves it
            // enabled.
            if (!content.equals("")) {
                InitManager.isRemoteConfig = true;
                parseSettings(content);
                LogUtil.d("setting初始化成功:下载文件");
                printSettings();
                return;
            }
            content = FileHelper.readAsset(SDKBridge.getContext(), this.remoteFileName);
            if (!content.equals("")) {
                parseSettings(content);
                LogUtil.d("setting初始化成功:assets");
                printSettings();
                return;
            }
            LogUtil.d("setting初始化失败,本地没有文件");
            content = FileHelper.readAsset(SDKBridge.getContext(), this.defaultFileName);
            if (!content.equals("")) {
                parseSettings(content);
                LogUtil.d("setting保底初始化成功:assets");
                printSettings();
                return;
            }
            LogUtil.d("setting保底初始化失败,本地没有文件");
        } catch (Exception e) {
            // Any exception ends the chain, so a file that fails to parse stops later sources from
            // being tried.
            LogUtil.e("settings初始化错误,content:\n" + content, e);
            LogUtil.logShowToast(SDKBridge.getContext(), "settings初始化错误,content:\n" + content);
        }
    }

    /**
     * The first call does file reads and parsing on the calling thread.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void printSettings() {
        LogUtil.d(new JsonConverter().toJson(this.config));
    }

    public void finishInit() {
        // finishInit runs at the end of every parseSettings, so settings parsed from bundled
        // assets end up disabled.
        if (!InitManager.isRemoteConfig) {
            this.config.enabled = false;
        }
        VipStatusManager.initPayIfAllowed(SDKBridge.getUnityPlayerActivity());
    }

    public AppSettings getConfig() {
        return this.config;
    }

    /**
     * The result arrives only through the callback below.
     */
    public void downloadSettings(String pkgHex, String name) {
        SettingsDownloader.getInstance().download(pkgHex, name, new DownloadCallback() {

            @Override
            public void onSuccess(Response response) {
                try {
                    LogUtil.d("onDownloadSuccess");
                    String body = Objects.requireNonNull(response.responseBody()).string();
                    // Set before parsing so that the finishInit call inside parseSettings keeps
                    // these settings enabled.
                    InitManager.isRemoteConfig = true;
                    AppConfig.this.parseSettings(body);
                    FileHelper.writeFile(SDKBridge.getContext(), AppConfig.this.remoteFileName, body);
                    LogUtil.d("setting初始化成功:远端");
                    AppConfig.this.printSettings();
                } catch (Exception e) {
                    // Unusable settings leave the current ones in place and are not kept.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Response response) {
                // Both branches only log and report; nothing is retried and the current settings
                // stay as they are.
                if (response != null) {
                    LogUtil.d("downloadSettingFile.onDownloadFailure:" + response.toString());
                    MobclickAgent.reportError(SDKBridge.getContext(), "downloadSettingFile.onDownloadFailure:" + response.toString());
                    return;
                }
                LogUtil.d("downloadSettingFile.onDownloadFailure: response is null");
                MobclickAgent.reportError(SDKBridge.getContext(), "downloadSettingFile.onDownloadFailure: response is null");
            }
        });
    }

    public Map<String, AppSettings> parseSettings(String json) {
        JsonConverter jsonHelper = new JsonConverter();
        this.settingsMap = jsonHelper.fromJson(json, new com.google.gson.reflect.TypeToken<Map<String, AppSettings>>() {
        }.getType());
        String channel = DeviceInfo.getChannel(SDKBridge.getContext());
        // A channel entry wins over the "default" entry; if neither exists the next line throws
        // and config keeps its earlier value.
        AppSettings appSettings = this.settingsMap.containsKey(channel) ? this.settingsMap.get(channel) : this.settingsMap.get("default");
        // A maxCount of zero or less means no limit, for example 0 becomes Integer.MAX_VALUE.
        if (appSettings.maxCount <= 0) {
            appSettings.maxCount = Integer.MAX_VALUE;
        }
        this.config = appSettings;
        // Mirrors selected values into InitManager statics, which other code reads instead of the
        // config.
        InitManager.setting_baidu_inter_count = this.config.interCount;
        LogUtil.d("本地setting:" + jsonHelper.toJson(this.config));
        InitManager.native_no_close = this.config.nativeNoClose;
        finishInit();
        // Returns every channel's entry, not just the one selected.
        return this.settingsMap;
    }
}
