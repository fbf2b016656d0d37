/*
 * Keeps the SDK's process-wide state in static fields. Some are user flags and counters stored in
 * the "user_config" SharedPreferences; others are ad, layout and pay settings filled from manifest
 * meta-data and from JSON config entries written by reflection. init(Context) has to run before
 * any other method that touches preferences, because they all go through mContext. The save and
 * update methods change the field in memory first and then queue the disk write with apply(). Ad
 * impressions pass through refreshMonoStatus, which feeds the lifetime show count, the highest
 * eCPM and the accumulated LTV.
 */
package com.yb.adsdk.polysdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;
import com.yb.pay.listener.StatusListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import ybad.AppConfig;
import ybad.AppVersionUtil;
import ybad.ConfigEntry;
import ybad.ConfigLoader;
import ybad.TimeDiffUtil;
import ybad.VipStatusManager;

@Keep
public class InitManager {

    /**
     * This is the only preferences file name used by every read and write in this class. It is
     * public, so other code can open the same store.
     */
    public static final String CONFIG = "user_config";
    private static final String WJ_FIRST_RUN = "WJ_FIRST_RUN";
    private static final String KEY_TEMP_VIP_USER = "temp_vip_user";
    private static final String KEY_VIP_USER = "vip_user";
    private static final String KEY_PAY_USER = "pay_user";
    private static final String KEY_REGISTER_USER = "register_user";
    private static final String KEY_DEEP_USER = "deep_user";
    private static final String KEY_FIRST_BLOOD = "first_blood";
    private static final String KEY_DATE = "date";
    /**
     * Holds the day, formatted yyyy-MM-dd, on which the daily counters were last reset. init
     * compares it with getDate() to decide whether a new day has started.
     */
    private static String DATE;
    private static final String KEY_TODAY_INTER_COUNT = "today_inter_count";
    private static final String KEY_LIFE_INTER_COUNT = "novice_inter_count";
    private static String DIALOG_COUNT_KEY = "DIALOG_COUNT_KEY";
    private static String SKIP_DIALOG_COUNT_KEY = "SKIP_DIALOG_COUNT_KEY";
    private static final String KEY_LIFE_LAUNCHER_COUNT = "life_launcher_count";
    private static final String KEY_VIP_START_TIME = "vip_start_time";
    private static final String KEY_IS_SAFE_CITY = "is_safe_city";
    private static final String KEY_LIFE_MVP_AD_SHOW_COUNT = "life_mvp_ad_show_count";
    private static final String KEY_LIFE_LTV = "life_ltv";
    /**
     * 是否临时VIP用户
     */
    private static boolean IS_TEMP_VIP_USER = false;
    /**
     * 是否VIP用户
     */
    private static boolean IS_VIP_USER = false;
    /**
     * 是否付费用户
     */
    private static boolean IS_PAY_USER = false;
    /**
     * 是否注册用户
     */
    private static boolean IS_REGISTER_USER = false;
    /**
     * 是否深度用户
     */
    private static boolean IS_DEEP_USER = false;
    /**
     * 是否首血
     */
    private static boolean IS_FIRST_BLOOD;
    /**
     * VIP天数
     **/
    private static int VIP_DURATION = 30;
    /**
     * VIP开始时间
     */
    private static long VIP_START_TIME = 0;
    /**
     * 今日插屏广告次数
     */
    private static int TODAY_INTER_COUNT = 0;
    /**
     * 生命周期插屏广告次数
     */
    private static int LIFE_INTER_COUNT = 0;
    /**
     * 今日弹窗广告次数
     */
    public static int DIALOG_COUNT = 0;
    /**
     * 今日跳过视频弹窗广告次数
     */
    public static int SKIP_DIALOG_COUNT = 0;
    /**
     * 生命周期启动
     */
    private static int LIFE_LAUNCHER_COUNT = 0;
    public static boolean HAS_FILTER_PERMISSION;
    /**
     * 是否是安全城市
     */
    public static boolean SAFE_CITY;
    /**
     * 是否D包
     */
    public static boolean IS_D_PACKAGE = true;
    /**
     * initData can overwrite any public, non-final static field like this one when a config entry
     * has the same name and a matching type.
     */
    public static int setting_baidu_inter_count;
    /**
     * Restored in init, zeroed by the daily reset in init, and increased by addBaiduInterCount. It
     * is stored under a key equal to the field name.
     */
    public static int baidu_inter_show_count = 0;
    public static boolean isRemoteConfig = false;
    public static String REYUN_KEY;
    public static String TT_TRACK_APP_KEY;
    public static boolean IS_NEED_TT_ANALYSIS;
    public static boolean IS_NEED_GB_ANALYSIS;
    public static String GB_APP_ID;
    public static String GB_PLAN_ID;
    public static String GB_DEVICE_ID;
    /**
     * Epoch milliseconds. init sets it to the current time when no value has been stored yet.
     */
    public static long GB_AD_USER_API_LAST_TIME = 0;
    /**
     * addGBAdUserPollingCount stores this value, but init never reads it back, so it starts at 0
     * in each process.
     */
    public static int GB_AD_USER_POLLING_COUNT = 0;
    public static String um_app_key;
    public static String um_app_channel;
    public static String TOPON_APP_KEY;
    public static String PROJECT_NAME;
    public static String NETWORK;
    public static String BLEND_AD_SETTING;



    public static boolean AQY_ENABLE = false;
    public static String AQY_APPID = "";
    public static String AQY_CHANNELID = "";
    public static String AQY_OAID = "";




    /**
     * Epoch milliseconds of the first run, or 0 until saveWjFirstRun has been called.
     */
    public static long wj_first_run = 0;
    /**
     * These are only defaults. init replaces them with manifest meta-data, and initData can
     * replace them again from config.
     */
    public static float PAY_BTN_POS_LEFT = 30;
    public static float PAY_BTN_POS_TOP = 30;
    public static float PAY_BTN_SIZE = 120;
    public static boolean PAY_ICON_ENABLE = false;
    public static String PAY_APP_ID;
    public static String PAY_APP_KEY;
    public static String PAY_CHANNEL = "";
    public static String PAY_OTHER_CHANNEL;
    public static String PAY_GOODS_PRODUCTId;
    public static InitListener initListener;
    public static float KF_BTN_POS_LEFT = 60;
    public static float KF_BTN_POS_TOP = 60;
    public static float KF_BTN_SIZE = 120;
    public static boolean KF_ICON_ENABLE = false;
    public static StatusListener statusListener;
    public static double DOLLER_TO_RMB = 1.0d;
    public static String mi_app_id;
    public static String mi_app_key;
    public static String APP_SECRET;
    public static float PT233_PERSONAL_AD;
    public static float MEISHU_TEST = 1f;
    public static float T_BANNER_WIDTH = 0.5F;
    public static float T_BANNER_HEIGHT = 1.0f;
    public static boolean BANNER_LEFT_METRICS = true;
    public static float BANNER_METRICS = 0;
    public static int PAYBTN_START_SHOW = 10;
    public static int KFBTN_START_SHOW = 1;
    /**
     * A non-empty value makes initData load a second, group-specific config file. initData sets
     * this back to "" before that nested load.
     */
    public static String AB_SETTING = "";
    public static float WIDTH_NATIVE = 0.35f;//百分比
    public static float HEIGHT_NATIVE = 0.5f;//百分比
    public static float LEFT_PADDING_NATIVE = 0;//像素
    public static float TOP_PADDING_NATIVE = 0;//像素
    public static float RIGHT_PADDING_NATIVE = 0;//像素
    public static float BOTTOM_PADDING_NATIVE = 0;//像素
    public static float native_no_close = 0;
    public static boolean REWAEDAD_NEED_SHOWDIALOG = true;
    public static boolean HAS_SPLASH_AD =false;
    //获得oaid
    public static String OAID = "";
    public static String IMEI = "";
    public static String ANDROIDID = "";
    public static boolean NEED_RUNAPP = false;
    public static boolean CUSTOM_DEEP_ACTIVE = false;

    public static boolean CORE_MONO_ACTIVE = false;
    public static boolean HAS_UNLOCK_SPLASH_AD = false;
    //第一个广告
    public static boolean HAS_FIRST_SPLASH_AD = false;
    public static String FIRST_SPLASH_SOURCE_ID;
    public static String FIRST_SPLASH_NET_WORK;
    public static String FIRST_SPLASH_AD_CONFIG = "";

    public static boolean HAS_NATIVE_SPLASH = false;
    public static boolean HORIZIZONTAL_SPLASH = false;

    public static int AGREEMENT_BTN_POS_LEFT = 15;
    public static int AGREEMENT_BTN_POS_TOP = 115;
    public static int AGREEMENT_BTN_PIXEL = 80;

    public static int PRIVACY_BTN_POS_LEFT = 15;
    public static int PRIVACY_BTN_POS_TOP = 15;
    public static int PRIVACY_BTN_PIXEL = 80;
    public static String USER_AGREEMENT_URL = "";


    public static boolean isInitWaterfall = false;


    /**
     * Set by init. Every save, reset, launcher and getVipStartTime call dereferences it, so
     * calling any of them before init throws NullPointerException.
     */
    public static Context mContext;
    public static int apkDownloadStartTime = 30;
    public static boolean IS_SEND_RETENTION = false;
    public static boolean IS_MONITER_REGISTER = false;
    public static String FIRST_SPLASH_AD_KEY;
    public static String FIRST_SPLASH_TOPON_AD_KEY;
    public static String FIRST_SPLASH_APP_ID;

    public static boolean PUSH_ENABLE = false;

    /**
     * Filled in by init from the package manager data of the context it receives.
     */
    public static String versionName = "";
    public static String packageName = "";
    public static String PLATFORM = "none";

    public static boolean haveGetCityMsg = false;
    public static boolean permissions_end = false;
    /**
     * 人生生涯高 eCPM
     */
    private static double LIFE_HIGH_ECPM = 0;
    /**
     * 到目前为止播放插屏视频和激励视频广告的总计数
     */
    private static int LIFE_MVP_AD_SHOW_COUNT = 0;
    /**
     * 累计 ltv
     */
    private static double LIFE_LTV = 0;

    /**
     * um_app_message消息加密秘钥
     */
    public static String um_message_secret;
    /**
     * 输出渠道
     */
    public static String OUT_SIDE = "";

    /**
     * Must run before any save or reset method, because they all read mContext. It restores the
     * persisted state from the "user_config" preferences, then applies manifest meta-data, then
     * runs the daily check. The VIP check waits for the channel config (MainApplication).
     */
    public static void init(Context context) {
        // Assigned first because the save and reset helpers called at the end of this method read
        // mContext.
        mContext = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        IS_TEMP_VIP_USER = sharedPreferences.getBoolean(KEY_TEMP_VIP_USER, false);
        IS_VIP_USER = sharedPreferences.getBoolean(KEY_VIP_USER, false);
        IS_PAY_USER = sharedPreferences.getBoolean(KEY_PAY_USER, false);
        IS_REGISTER_USER = sharedPreferences.getBoolean(KEY_REGISTER_USER, false);
        IS_DEEP_USER = sharedPreferences.getBoolean(KEY_DEEP_USER, false);
        // Defaults to true, so a fresh install counts as first-blood until lostFirstBlood stores
        // false.
        IS_FIRST_BLOOD = sharedPreferences.getBoolean(KEY_FIRST_BLOOD, true);
        // A missing date comes back as an empty string. It never matches getDate()'s yyyy-MM-dd
        // output, so a first run also goes through the daily reset below.
        DATE = sharedPreferences.getString(KEY_DATE, "");
        TODAY_INTER_COUNT = sharedPreferences.getInt(KEY_TODAY_INTER_COUNT, 0);
        LIFE_INTER_COUNT = sharedPreferences.getInt(KEY_LIFE_INTER_COUNT, 0);
        LIFE_LAUNCHER_COUNT = sharedPreferences.getInt(KEY_LIFE_LAUNCHER_COUNT, 0);
        // Epoch milliseconds. It stays 0 if activeVIPUser has never run.
        VIP_START_TIME = sharedPreferences.getLong(KEY_VIP_START_TIME, 0);
        SAFE_CITY = sharedPreferences.getBoolean(KEY_IS_SAFE_CITY, false);
        DIALOG_COUNT = sharedPreferences.getInt(DIALOG_COUNT_KEY, 0);
        SKIP_DIALOG_COUNT = sharedPreferences.getInt(SKIP_DIALOG_COUNT_KEY, 0);
        wj_first_run = sharedPreferences.getLong(WJ_FIRST_RUN, 0);
        GB_PLAN_ID =  sharedPreferences.getString("GB_PLAN_ID","");
        GB_DEVICE_ID =  sharedPreferences.getString("GB_DEVICE_ID","");
        GB_AD_USER_API_LAST_TIME = sharedPreferences.getLong("GB_AD_USER_API_LAST_TIME", 0);
        IS_MONITER_REGISTER = sharedPreferences.getBoolean("IS_MONITER_REGISTER", false);
        LIFE_MVP_AD_SHOW_COUNT = sharedPreferences.getInt(KEY_LIFE_MVP_AD_SHOW_COUNT, 0);
        // LTV is stored as a float by saveDouble and comes back widened to double. Across restarts
        // it therefore keeps only float precision.
        LIFE_LTV=sharedPreferences.getFloat(KEY_LIFE_LTV, 0);
        // MetaData获取
        PAY_BTN_POS_LEFT = MetaValueUtils.getMetaValue(context, "PAY_BTN_POS_LEFT", PAY_BTN_POS_LEFT);
        PAY_BTN_POS_TOP = MetaValueUtils.getMetaValue(context, "PAY_BTN_POS_TOP", PAY_BTN_POS_TOP);
        PAY_BTN_SIZE = MetaValueUtils.getMetaValue(context, "PAY_BTN_SIZE", PAY_BTN_SIZE);
        KF_BTN_POS_LEFT = MetaValueUtils.getMetaValue(context, "KF_BTN_POS_LEFT", KF_BTN_POS_LEFT);
        KF_BTN_POS_TOP = MetaValueUtils.getMetaValue(context, "KF_BTN_POS_TOP", KF_BTN_POS_TOP);
        KF_BTN_SIZE = MetaValueUtils.getMetaValue(context, "KF_BTN_SIZE", KF_BTN_SIZE);
        PT233_PERSONAL_AD = MetaValueUtils.getMetaValue(context, "PT233_PERSONAL_AD", PT233_PERSONAL_AD);
        MEISHU_TEST = MetaValueUtils.getMetaValue(context, "MEISHU_TEST", MEISHU_TEST);
        LogUtil.d("MEISHU_TEST"+MetaValueUtils.getMetaValue(context, "MEISHU_TEST", MEISHU_TEST));
        WIDTH_NATIVE = MetaValueUtils.getMetaValue(context, "WIDTH_NATIVE", WIDTH_NATIVE);
        HEIGHT_NATIVE = MetaValueUtils.getMetaValue(context, "HEIGHT_NATIVE", HEIGHT_NATIVE);
        LEFT_PADDING_NATIVE = MetaValueUtils.getMetaValue(context, "LEFT_PADDING_NATIVE", LEFT_PADDING_NATIVE);
        TOP_PADDING_NATIVE = MetaValueUtils.getMetaValue(context, "TOP_PADDING_NATIVE", TOP_PADDING_NATIVE);
        RIGHT_PADDING_NATIVE = MetaValueUtils.getMetaValue(context, "RIGHT_PADDING_NATIVE", RIGHT_PADDING_NATIVE);
        BOTTOM_PADDING_NATIVE = MetaValueUtils.getMetaValue(context, "BOTTOM_PADDING_NATIVE", BOTTOM_PADDING_NATIVE);
        IS_SEND_RETENTION = sharedPreferences.getBoolean("IS_SEND_RETENTION", false);
        baidu_inter_show_count = sharedPreferences.getInt("baidu_inter_show_count", 0);
        packageName = context.getPackageName();
        versionName = AppVersionUtil.getVersionName(context);
        // 没有记录则录入现在时间
        if (GB_AD_USER_API_LAST_TIME == 0) {
            saveGBAdUserAPILastTime();
        }
        // A stored date that differs from today in either direction triggers the reset. The date
        // is rewritten first. Then today's interstitial count, both dialog counts and the baidu
        // show count go to 0, while the lifetime counters stay as they are. Within this class this
        // check runs only here, so a process that stays alive past midnight keeps counting until
        // the next init.
        if (!DATE.equals(getDate())) {
            resetDate();
            resetInterCount();
            resetDialogCount(0);
            resetSkipDialogCount(0);
            resetBaiduInterShowCount();

        }
    }

    /**
     * Loads the config at path, then writes every entry into the static field of the same name,
     * converting the value according to entry.type. When AB_SETTING is set, it recurses once for
     * the group file.
     */
    public static void initData(Context context,String path){
        ConfigLoader.load(context,path);
        RemoteConfig.initData();

        //获取当前的配置的key
        Map<String,ConfigEntry> configMap = ConfigLoader.getConfigMap(); //获取当前的参数
        // An entry for a private or final field fails with IllegalAccessException, because
        // setAccessible is never called. That exception is caught and logged, and the loop moves
        // on to the next key.
        for (String key : configMap.keySet()) {
            try {
                // A key with no matching field throws NoSuchFieldException, which is logged. The
                // remaining keys are still processed.
                Field field = InitManager.class.getDeclaredField(key);

                ConfigEntry entry = configMap.get(key);
                // Only the exact type strings "int", "float", "String" and "boolean" are handled;
                // any other type leaves the field unchanged. A non-numeric int or float value
                // throws NumberFormatException, which this catch does not cover, so the exception
                // leaves initData.
                if(entry.type.equals("int")){
                    field.setInt(InitManager.class, Integer.parseInt(entry.value));
                }
                if(entry.type.equals("float")){
                    field.setFloat(InitManager.class, Float.parseFloat(entry.value));
                }
                if(entry.type.equals("String")){
                    // For static fields, Field.set ignores the object argument, so passing
                    // InitManager.class is enough.
                    field.set(InitManager.class, entry.value);
                }
                if(entry.type.equals("boolean")){
                    // Only the exact strings "true" and "false" are accepted. A value such as
                    // "True" leaves the field unchanged.
                    if(entry.value.equals("true")) {
                        field.set(InitManager.class, true);
                    }
                    if(entry.value.equals("false")) {
                        field.set(InitManager.class, false);
                    }
                }
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                LogUtil.d("InitManager设置field出错 key:" + key);
                ex.printStackTrace();
            }
        }
        // When AB_SETTING is set, a second file named channel + group id + "_base.json" is loaded
        // the same way. Its entries are applied after the first file's, so they override them.
        // AB_SETTING is cleared before the nested load, so the nested pass does not load the
        // group file again (unless the group file itself sets AB_SETTING).
        if(!AB_SETTING.isEmpty() && AB_SETTING!=""){
            String abSetting = AB_SETTING;
            AB_SETTING = "";
            // The file name uses um_app_channel as it stands after the first pass, so the first
            // config can decide it. For example, channel "abc" with group id "2" gives
            // "abc2_base.json".
            initData(context,um_app_channel + SDKBridge.getABGroupId(context,abSetting) + "_base.json");
        }
    };

    /**
     * 开启VIP
     */
    public static void activeVIPUser() {
        // Stores the flag and the start time in two separate writes. checkVIPUser measures expiry
        // from this start time.
        IS_VIP_USER = true;
        saveBool(KEY_VIP_USER, true);
        saveLong(KEY_VIP_START_TIME, System.currentTimeMillis());
    }

    /**
     * 开启临时VIP
     */
    public static void tempVIPUser() {
        // Stores no start time of its own. checkVIPUser measures temporary VIP expiry from
        // whatever VIP start time is stored.
        IS_TEMP_VIP_USER = true;
        saveBool(KEY_TEMP_VIP_USER, true);
    }

    /**
     * 停止临时VIP
     */
    public static void loseTempVIPUser() {
        IS_TEMP_VIP_USER = false;
        saveBool(KEY_TEMP_VIP_USER, false);
    }

    /**
     * 首血结束
     */
    public static void lostFirstBlood() {
        // Nothing in this class sets the flag back to true. Only a preferences store with no value
        // (fresh install) reads as true again.
        IS_FIRST_BLOOD = false;
        saveBool(KEY_FIRST_BLOOD, false);
    }

    /**
     * 关闭VIP
     */
    public static void lostVIPUser() {
        // Clears the flag but leaves the stored VIP start time in place.
        IS_VIP_USER = false;
        saveBool(KEY_VIP_USER, false);
    }

    /**
     * 激活付费用户
     */
    public static void activePayUser() {
        IS_PAY_USER = true;
        saveBool(KEY_PAY_USER, true);
    }

    /**
     * 完成注册
     */
    public static void registerUser() {
        IS_REGISTER_USER = true;
        saveBool(KEY_REGISTER_USER, true);
    }

    /**
     * 保存是否发送线上留存
     */
    public static void saveIsSendRetention() {
        // Stores the field's current value, so callers must assign IS_SEND_RETENTION before
        // calling this.
        saveBool("IS_SEND_RETENTION", IS_SEND_RETENTION);
    }

    /**
     * 保存是否注册监测
     */
    public static void saveMonitorRegister() {
        // Stores the current IS_MONITER_REGISTER value, so the field must be set first.
        saveBool("IS_MONITER_REGISTER", IS_MONITER_REGISTER);
    }

    /**
     * 保存是否安全城市
     *
     * @param isSafeCity 是否安全城市
     */
    public static void saveCityStatus(boolean isSafeCity) {
        // Writes only to preferences and leaves SAFE_CITY unchanged in memory. The new value shows
        // up in SAFE_CITY after the next init.
        saveBool(KEY_IS_SAFE_CITY, isSafeCity);
    }

    /**
     * 保存首次运行时间
     */
    public static void saveWjFirstRun() {
        // Overwrites any earlier first-run time each time it is called.
        wj_first_run = System.currentTimeMillis();
        saveLong(WJ_FIRST_RUN, wj_first_run);
    }

    /**
     * 激活深度用户
     */
    public static void activeDeepUser() {
        IS_DEEP_USER = true;
        saveBool(KEY_DEEP_USER, true);
    }

    /**
     * 是否VIP用户
     *
     * @return true:是
     */
    public static boolean isVIPUser() {
        return IS_VIP_USER;
    }

    /**
     * 是否为首血用户
     *
     * @return true:是
     */
    public static boolean isFirstBlood() {
        return IS_FIRST_BLOOD;
    }

    /**
     * 是否注册用户
     *
     * @return true:是
     */
    public static boolean isRegisterUser() {
        return IS_REGISTER_USER;
    }

    /**
     * 是否付费用户用户
     *
     * @return true:是
     */
    public static boolean isPayUser() {
        return IS_PAY_USER;
    }

    /**
     * 是否深度用户
     *
     * @return true:是
     */
    public static boolean isDeepUser() {
        return IS_DEEP_USER;
    }

    /**
     * 重置今日插屏广告次数
     */
    public static void resetInterCount() {
        // Resets only today's count. LIFE_INTER_COUNT is left unchanged.
        TODAY_INTER_COUNT = 0;
        saveInt(KEY_TODAY_INTER_COUNT, 0);
    }

    /**
     * 重置弹窗广告次数
     */
    public static void resetDialogCount(int count) {
        // Despite its name, this stores whatever count it is given. init passes 0 for the daily
        // reset.
        DIALOG_COUNT = count;
        SharedPreferences config = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putInt(DIALOG_COUNT_KEY, count);
        editor.apply();
    }

    /**
     * 重置跳过视频弹窗广告次数
     */
    public static void resetSkipDialogCount(int count) {
        SKIP_DIALOG_COUNT = count;
        SharedPreferences config = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putInt(SKIP_DIALOG_COUNT_KEY, count);
        editor.apply();
    }

    /**
     * 开始启动
     */
    public static void launcher() {
        // Called once per start, this makes the first start count 1 and the second count 2. That
        // is what isFirstLauncher relies on.
        LIFE_LAUNCHER_COUNT++;
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_LIFE_LAUNCHER_COUNT, LIFE_LAUNCHER_COUNT);
        editor.apply();
    }

    /**
     * 获取VIP开始时间
     */
    public static long getVipStartTime() {
        // Reads from preferences instead of the field. apply() updates the in-memory preferences
        // at once, so a start time written earlier in the same process is already visible here.
        VIP_START_TIME = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)
                .getLong(KEY_VIP_START_TIME, 0);
        return VIP_START_TIME;
    }

    /**
     * 当前是否是第一次启动
     *
     * @return ture:是第一次启动
     */
    public static boolean isFirstLauncher() {
        // Counts 0 and 1 are treated as the first launch. For example, the count is 1 after the
        // first launcher() call and 2 after the second.
        return LIFE_LAUNCHER_COUNT < 2;
    }

    /**
     * 检查VIP用户有效性
     */
    public static void checkVIPUser() {
        // VIP_DURATION defaults to 30. With a 30-day difference the user is still VIP; at 31 days
        // VipStatusManager.lostVipUser is called. This runs whether or not the user is currently
        // VIP.
        long diff = TimeDiffUtil.diffDays(getVipStartTime(), System.currentTimeMillis());
        if (diff > VIP_DURATION) {
            VipStatusManager.lostVipUser();
        }
        if (IS_TEMP_VIP_USER) {
            // Temporary VIP ends once the whole months since the stored start time reach the
            // configured tempVipDuration. Both the VIP flag and the temporary flag are then
            // cleared.
            long diffMonth = TimeDiffUtil.diffMonths(getVipStartTime(), System.currentTimeMillis());
            if (diffMonth >= AppConfig.getInstance().getConfig().tempVipDuration) {
                LogUtil.d("h--失效:" + diffMonth);
                VipStatusManager.lostVipUser();
                VipStatusManager.loseTempVipUser();
            }
        }
    }

    /**
     * 获取当前日期
     */
    public static String getDate() {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads. It uses the default time zone, so "today" follows the device clock and
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 保存一个boolean的共享参数
     *
     * @param key   参数key
     * @param value 参数值
     */
    public static void saveBool(String key, boolean value) {
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background. It reports no error.
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveGBAdUserAPILastTime(){
        // Sets the field to the current time and stores it under a key equal to the field name,
        // which is the key init reads.
        GB_AD_USER_API_LAST_TIME = System.currentTimeMillis();
        saveLong("GB_AD_USER_API_LAST_TIME",GB_AD_USER_API_LAST_TIME);
    }
    /**
     * 存入 gb 计划ID
     */
    public static void saveGBPlanId() {
        saveString("GB_PLAN_ID",GB_PLAN_ID);
    }

    /**
     * 存入 gb 设备ID
     */
    public static void saveGBDeviceID() {
        saveString("GB_DEVICE_ID",GB_DEVICE_ID);
    }

    /**
     * GB_PLAN_ID is restored with an empty default, so it is null only before init or after an
     * assignment of null.
     */
    public static boolean isAdUser() {
        return GB_PLAN_ID != null && !GB_PLAN_ID.isEmpty();
    }

    /**
     * 保存一个int的共享参数
     *
     * @param key   参数key
     * @param value 参数值
     */
    private static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Counts today only. Lifetime interstitials are counted separately through addLifeInterCount.
     */
    public static void addInterCount() {
        TODAY_INTER_COUNT++;
        saveInt(KEY_TODAY_INTER_COUNT, TODAY_INTER_COUNT);
    }
    public static void addGBAdUserPollingCount() {
        GB_AD_USER_POLLING_COUNT++;
        saveInt("GB_AD_USER_POLLING_COUNT", GB_AD_USER_POLLING_COUNT);
    }
    public static void addBaiduInterCount() {
        baidu_inter_show_count++;
        saveInt("baidu_inter_show_count", baidu_inter_show_count);
    }
    public static void addLifeInterCount() {
        LIFE_INTER_COUNT++;
        saveInt(KEY_LIFE_INTER_COUNT, LIFE_INTER_COUNT);
    }

    public static void resetDate() {
        // Sets DATE to today so that later inits on the same day skip the daily reset.
        DATE = getDate();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_DATE, DATE);
        editor.apply();
    }

    static void resetBaiduInterShowCount() {
        baidu_inter_show_count = 0;
        saveInt("baidu_inter_show_count", baidu_inter_show_count);
    }


    /**
     * 保存一个long的共享参数
     *
     * @param key
     */
    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 保存String
     */
    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 保存double
     */
    private static void saveDouble(String key, double value) {
        // SharedPreferences has no double type, so the value is narrowed to float before storing.
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, (float) value);
        editor.apply();
    }

    /**
     * getField finds only public fields. The static value is read boxed and cast to Long, so a
     * field of any other type throws an uncaught ClassCastException. The value is stored under the
     * field's own name; for example, "GB_AD_USER_API_LAST_TIME" writes the key that init reads.
     */
    public static void saveLong(String name) {
        Field field;
        try {
            field = InitManager.class.getField(name);
            Long value = (Long) field.get(null);
            SharedPreferences.Editor editor = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
            editor.putLong(name, value);
            editor.apply();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static double getLifeHighEcpm() {
        // This value is kept only in memory. init does not restore it, so it starts at 0 in each
        // process.
        return LIFE_HIGH_ECPM;
    }
    public static int getLifeMvpAdShowCount() {
        return LIFE_MVP_AD_SHOW_COUNT;
    }
    public static double getLifeLTV() {
        return LIFE_LTV;
    }
    //刷新 ltv
    public static void refreshMonoStatus(AdUnitProp adUnitProp) {
        // Only InterVideo and RewardVideo scenes increase the MVP show count. Every call updates
        // the highest eCPM and adds eCPM/1000 to LTV, the revenue of one impression; for example,
        // an eCPM of 12.5 adds 0.0125.
        if(adUnitProp.adScene == EnumUtil.AdType.InterVideo || adUnitProp.adScene == EnumUtil.AdType.RewardVideo){
            addMVPADShowCount();
        }
        refreshLifeHighEcpm(adUnitProp.adECPM);
        addLifeLTV(adUnitProp.adECPM/1000.0);
        LogUtil.d("m1:" + getLifeMvpAdShowCount());
        LogUtil.d("m2:" +  adUnitProp.adECPM);
        LogUtil.d("m3:" +  getLifeLTV());
    }

    public static void refreshLifeHighEcpm(double ecpm) {
        // checkDeepActive is called on every refresh, after the maximum has been updated.
        LIFE_HIGH_ECPM = Math.max(ecpm, LIFE_HIGH_ECPM);
        AnalysisManager.checkDeepActive();
    }
    public static void addMVPADShowCount() {
        LIFE_MVP_AD_SHOW_COUNT++;
        saveInt(KEY_LIFE_MVP_AD_SHOW_COUNT, LIFE_MVP_AD_SHOW_COUNT);
    }
    public static int getTodayInterCount() {
        return TODAY_INTER_COUNT;
    }

    public static int getLifeInterCount() {
        return LIFE_INTER_COUNT;
    }
    public static void addLifeLTV(double ltv) {
        // Adds to the running total and stores it as a float after each impression.
        LIFE_LTV += ltv;
        saveDouble(KEY_LIFE_LTV, LIFE_LTV);
    }

}
