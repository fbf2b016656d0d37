/*
 * Manages the app's ad agents for one channel: it turns ad unit settings (from remote config
 * fields or a JSON list) into AdAgent objects, grouped by ad scene into three maps (the default
 * waterfall, banner and splash), each list sorted in AdAgent's natural order. Callers set the app
 * context and current activity, configure units, then init the agents before any load or show
 * call, since those post work to the current activity's UI thread. For a given scene,
 * getCurrentAgent picks the ready agent with the highest eCPM and may start extra loads, capped
 * per ad type by loadCounts. When an agent finishes loading, its callback chains to the next agent
 * that still needs loading. Listeners registered per ad type are attached to an agent just before
 * it loads or shows.
 */
package ybad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;
import com.yb.adsdk.listener.BannerCloseListener;
import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdPauseActivity;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class AdManager
{
    private String                        TAG           = "PolyManager";
    public  BannerCloseListener           bannerCloseListener;
    private FrameLayout.LayoutParams      infoFlowParams;
    private FrameLayout                   bannerContainer;
    /**
     * Unit lists built by configUnits (or reset by init); the default list is also the fallback
     * when JSON parsing fails or yields an empty list.
     */
    private List<AdUnitProp>              splashUnits;
    private List<AdUnitProp>              bannerUnits;
    private List<AdUnitProp>              defaultUnits;
    public  String channelId;
    private Activity activity;
    /**
     * Process-wide state shared by every call; currentActivity is the thread target for every
     * runOnUiThread here and is overwritten by initAgents.
     */
    private static Context  appContext;
    private static Activity currentActivity;
    private static Activity unityActivity;

    private static AdManager               instance;
    public  boolean                        debugEnabled      = false;
    private boolean                        refreshEnabled    = true;
    private boolean                        initialized       = false;
    /**
     * Agents grouped by ad scene; "agents" is the default waterfall map that getCurrentAgent and
     * loadNextAgent read, while banner and splash agents live in their own maps.
     */
    private EnumMap<EnumUtil.AdType, List<AdAgent>> splashAgents      = new EnumMap<>(EnumUtil.AdType.class);
    private EnumMap<EnumUtil.AdType, List<AdAgent>> bannerAgents      = new EnumMap<>(EnumUtil.AdType.class);
    private EnumMap<EnumUtil.AdType, List<AdAgent>> agents            = new EnumMap<>(EnumUtil.AdType.class);
    /**
     * One listener per ad type, handed to an agent each time it is selected, loaded or shown, so a
     * later setChannelListener call takes effect on the next of those calls.
     */
    private EnumMap<EnumUtil.AdType, ChannelSDKListener> channelListeners  = new EnumMap<>(EnumUtil.AdType.class);
    /**
     * Count of load chains in progress per ad type, indexed by ordinal; getCurrentAgent starts new
     * loads only while the count is below 2, and loadNextAgent lowers it when a chain finds
     * nothing left to load.
     */
    private int[]                         loadCounts        = new int[6];

    /**
     * Lazily creates the single shared instance; synchronized so two first calls cannot create
     * two.
     */
    public static synchronized AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }
        return instance;
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    /**
     * Prefers the activity set through setUnityActivity: once that is non-null it replaces
     * currentActivity, so later UI posts go to it.
     */
    public static Activity getCurrentActivity()
    {
        if (unityActivity != null && currentActivity != unityActivity)
        {
            currentActivity = unityActivity;
        }
        return currentActivity;
    }

    /**
     * Parses a JSON array into unit props; an empty result falls back to defaultUnits and reports
     * an error, and any parse exception (including a null list, whose size() call throws) also
     * returns defaultUnits.
     */
    private List<AdUnitProp> parseUnitProps(String jsonStr)
    {
        try
        {
            List<AdUnitProp> parsedList = new JsonConverter()
                .fromJson(jsonStr, new com.google.gson.reflect.TypeToken<List<AdUnitProp>>()
            {
            }.getType());
            if(parsedList.size() == 0)
            {
                parsedList = defaultUnits;
                MobclickAgent.reportError(AdManager.getAppContext(),"parseJson failed , is null !!!!!|" + jsonStr);
            }
            return parsedList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.d("\"h--initWaterFall"+",json化初始失败，使用默认初始");
            MobclickAgent.reportError(AdManager.getAppContext(),"parseJson failed, error !!!!!|" + jsonStr);
        }
        return defaultUnits;
    }

    public static void setUnityActivity(Activity unityActivity)
    {
        AdManager.unityActivity = unityActivity;
    }

    public static Activity getUnityActivity()
    {
        return unityActivity;
    }

    /**
     * Picks the agent to use for a scene from the default map and attaches the scene's listener to
     * it. Ready agents compete on getTopEcpm and only a value above the running maximum wins, so
     * with ready eCPMs 3.0 and 5.0 the 5.0 agent is chosen, while an agent at 0 is never chosen
     * this way. Agents that are neither loading nor ready-and-cached are queued for loading on the
     * UI thread, each one raising the type's load count until it reaches 2. Returns null only when
     * the scene has no agents.
     */
    private synchronized AdAgent getCurrentAgent(EnumUtil.AdType adType)
    {
        String errorMsg;
        List<AdAgent> currAdAgentList = agents.get(adType);
        if (currAdAgentList == null || currAdAgentList.size() == 0) {
            errorMsg = "广告场景：" + adType + " mManagerList is empty";
            Log.e(TAG, errorMsg);
            UMCrash.generateCustomLog(errorMsg, errorMsg);
            LogUtil.showToast(appContext, errorMsg);
            return null;
        }

        //加载当前合适的广告
        AdAgent resultAgent = null;
        double maxECPM = 0;
        for (AdAgent agent : currAdAgentList) {
            if(agent != null && agent.isReady()) {
                double agentECPM = agent.getTopEcpm();
                LogUtil.d("h--getCurrAgentadgent", "广告场景：" + adType+ "|广告类型：" + agent.mAdUnitProp.adType + "|calECPM：" + agentECPM);
                if (agentECPM > maxECPM)
                {
                    maxECPM = agentECPM;
                    resultAgent = agent;
                }
            } else if (!agent.isLoading() && !(agent.isReady() && agent.isCached()) && loadCounts[adType.ordinal()] < 2){
                logDebug("refreshCurrAgent adagent load:" + agent.mAdUnitProp.dump());
                incrementLoadCount(adType);
                currentActivity.runOnUiThread(() -> loadAgentAd(agent));
            }
        }
        // No ready agent with a positive eCPM: fall back to the first agent in sorted order, which
        // may not be ready, so callers still check isReady.
        if(resultAgent == null){
            resultAgent = currAdAgentList.get(0);
        }
        LogUtil.d("h--getCurrAgentadgent 展示广告的基本信息","广告场景：" + adType+ "|广告类型：" + resultAgent.mAdUnitProp.adType + "|calECPM：" + maxECPM);

        setAgentListener(resultAgent);
        return resultAgent;
    }

    /**
     * Banner calls use two paths: hideBanner and showBannerAgent go through the default map, while
     * showBanner, loadBanner and closeBanner use bannerAgents. showBanner calls showAd on the
     * first banner agent and loadBanner calls loadAd on it.
     */
    public void hideBanner(){
        closeAgents(EnumUtil.AdType.Banner);
    }

    public void showBanner(){
        showAgentsOnUi(bannerAgents,EnumUtil.AdType.Banner);
    }
    public void loadBanner(){
        showAgentsDirect(bannerAgents ,EnumUtil.AdType.Banner);
    }
    public void closeBanner(){
        closeAgentsOnUi(bannerAgents,EnumUtil.AdType.Banner);
    }
    /**
     * Each init call appends agents to the map's existing lists rather than replacing them.
     */
    public void initBannerAgents(Activity act)
    {
        initAgents(act, bannerAgents, bannerUnits);
    }

    public void initSplashAgents(Activity act)
    {
        initAgents(act, splashAgents, splashUnits);
    }

    public void initDefaultAgents(Activity act)
    {
        initAgents(act, agents, defaultUnits);
    }

    public void closeNativeAd(){
        closeAgents(EnumUtil.AdType.Native);
    }

    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isInitialized() {
        return initialized;
    }




    /**
     * Clears InitManager's first-launch flag the first time it is called while that flag is set.
     */
    public void registerFirstLaunch()
    {
        if (InitManager.isFirstBlood())
        {
            InitManager.lostFirstBlood();
            Log.d("MainActivity", "register!!");
        }
    }

    /**
     * Selecting the agent is what triggers loading, as a side effect of getCurrentAgent; the
     * returned agent is discarded.
     */
    public void loadInterImage()
    {
        logDebug("loadInterImage");
        getCurrentAgent(EnumUtil.AdType.InterImage);
    }

    /**
     * Runs selection on the UI thread; a ready agent is shown only after the pause activity is
     * started, and a not-ready agent just logs.
     */
    public void showInterImage()
    {
        currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                logDebug("showInterImage");
                String errorMsg;
                AdAgent currAdAgent = getCurrentAgent(EnumUtil.AdType.InterImage);
                if (currAdAgent == null) {
                    errorMsg = "InterImage AdAgent is null";
                    UMCrash.generateCustomLog(errorMsg, errorMsg);
                    Log.e(TAG, errorMsg);
                    LogUtil.showToast(appContext, errorMsg);
                    return;
                }
                if(currAdAgent.isReady()){
                    launchPauseActivity();
                    currAdAgent.showAd();
                } else {
                    logDebug("我还没有准备好");
                }
            }
        });
    }

    /**
     * The ready checks here and below also go through getCurrentAgent, so asking may start loads
     * and reattach listeners.
     */
    public boolean isInterImageReady()
    {
        AdAgent currAdAgent = getCurrentAgent(EnumUtil.AdType.InterImage);
        if (currAdAgent == null) {
            Log.e("AdAgent", "isInterImageReady currAdAgent is null");
            return false;
        }
        logDebug("isInterImageReady:" + currAdAgent.isReady());
        return currAdAgent.isReady();
    }

    public void loadInterVideo()
    {
        logDebug("loadInterVideo");
        getCurrentAgent(EnumUtil.AdType.InterVideo);
    }

    public void showInterVideo()
    {
        currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                logDebug("showInterVideo");
                String errorMsg;
                AdAgent currAdAgent = getCurrentAgent(EnumUtil.AdType.InterVideo);
                if (currAdAgent == null) {
                    errorMsg = "Inter AdAgent is null";
                    UMCrash.generateCustomLog(errorMsg, errorMsg);
                    Log.e(TAG, errorMsg);
                    LogUtil.showToast(appContext, errorMsg);
                    return;
                }
                if(currAdAgent.isReady()){
                    launchPauseActivity();
                    currAdAgent.showAd();
                } else {
                    logDebug("我还没有准备好");
                }
            }
        });
    }

    /**
     * Starts AdPauseActivity over the SDKBridge player activity; overridePendingTransition(0,0)
     * removes the switch animation so it appears instantly before the ad.
     */
    public void launchPauseActivity(){
        SDKBridge.getUnityPlayerActivity().startActivity(new Intent(SDKBridge.getUnityPlayerActivity(), AdPauseActivity.class));
        SDKBridge.getUnityPlayerActivity().overridePendingTransition(0,0);
    }

    public boolean isInterVideoReady()
    {
        AdAgent currAdAgent = getCurrentAgent(EnumUtil.AdType.InterVideo);
        if (currAdAgent == null) {
            Log.e("AdAgent", "isInterVideoReady currAdAgent is null");
            return false;
        }
        logDebug("isInterVideoReady:" + currAdAgent.isReady());
        return currAdAgent.isReady();
    }

    public void loadRewardVideo()
    {
        logDebug("loadRewardVideo");
        getCurrentAgent(EnumUtil.AdType.RewardVideo);
    }

    public void showRewardVideo()
    {
        currentActivity.runOnUiThread(() -> showRewardVideoNow());
    }

    /**
     * Unlike the interstitial paths, no pause activity is launched, and a not-ready agent shows a
     * short toast to the user.
     */
    private void showRewardVideoNow()
    {
            String errorMsg;
            logDebug("showRewardVideo");
            AdAgent currAdAgent = getCurrentAgent(EnumUtil.AdType.RewardVideo);
            if (currAdAgent == null) {
                errorMsg = "Reward AdAgent is null";
                UMCrash.generateCustomLog(errorMsg, errorMsg);
                LogUtil.showToast(appContext, errorMsg);
                Log.e(TAG, errorMsg);
                return;
            }
            if (currAdAgent.isReady()) {
                currAdAgent.showAd();
            } else {
                Toast.makeText(appContext, "广告未加载完成", Toast.LENGTH_SHORT).show();
                logDebug("我还没有准备好");
            }
    }


    /**
     * Fires the reward callback of the RewardVideo listener with true; does nothing beyond a log
     * when none is registered.
     */
    public void grantReward()
    {
        ChannelSDKListener channelSDKListener = channelListeners.get(EnumUtil.AdType.RewardVideo);
        if (channelSDKListener != null)
        {
            LogUtil.d("开始获取奖励");
            channelSDKListener.onChannelRewarded(true);
        }else{
            LogUtil.d("获取失败,listener为空");
        }
    }

    public boolean isRewardVideoReady(){
        AdAgent currAdAgent = getCurrentAgent(EnumUtil.AdType.RewardVideo);
        if (currAdAgent == null) {
            Log.e("AdAgent", "isRewardVideoReady currAdAgent is null");
            return false;
        }
        logDebug("isRewardVideoReady:" + currAdAgent.isReady());
        return currAdAgent.isReady();
    }

    public void showBannerAgent()
    {
        showAgents(EnumUtil.AdType.Banner);
    }

    public void closeBannerAgent()
    {
        closeAgents(EnumUtil.AdType.Banner);
    }

    /**
     * Shows only the first agent of the scene after attaching the type's listener; the rest of the
     * list is not consulted.
     */
    private void showAgent(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType)
    {
        List<AdAgent> currAdAgentList = agentMap.get(adType);
        if (currAdAgentList != null && currAdAgentList.size() > 0)
        {
            logDebug("show " + adType);
            currAdAgentList.get(0).setChannelSDKListener(channelListeners.get(adType));
            currAdAgentList.get(0).showAd();
        } else {
            Log.e(TAG, adType + " List is null");
        }
    }

    /**
     * Despite the name, this shows the first default-map agent for the type on the UI thread; it
     * does not load.
     */
    public void loadAgents(EnumUtil.AdType adType){
        showAgentsOnUi(agents ,adType);
    }
    public void closeAgents(EnumUtil.AdType adType){
        closeAgentsOnUi(agents ,adType);
    }

    /**
     * Requires infoFlowParams to be set first; the native agent is then loaded with those layout
     * params.
     */
    public void showNativeAd(){
        if (infoFlowParams == null)
        {
            Log.e("NativeAdagent", "infoFlowConfig is null");
            return;
        }
        currentActivity.runOnUiThread(() -> showNativeWithLayout());
    }

    /**
     * Closes only the first agent of the scene; other agents in the list stay as they are.
     */
    private void closeAgentNow(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType)
    {
        List<AdAgent> currAdAgentList = agentMap.get(adType);
        if (currAdAgentList != null && currAdAgentList.size() > 0)
        {
            logDebug("close " + adType);
            currAdAgentList.get(0).closeAd();
        } else {
            Log.e(TAG, adType + " List is null");
        }
    }


    public void closeAgentsOnUi(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType)
    {
        currentActivity.runOnUiThread(() -> closeAgentNow(agentMap ,adType));
    }

    /**
     * True as soon as any splash agent reports ready, in list order.
     */
    public boolean hasSplashReady()
    {
        List<AdAgent> currAdAgentList = splashAgents.get(EnumUtil.AdType.Splash);
        if (currAdAgentList != null && currAdAgentList.size() != 0)
        {
            for (AdAgent adAgent : currAdAgentList) {
                if (adAgent.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setBannerContainer(FrameLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void incrementLoadCount(EnumUtil.AdType adType)
    {
        loadCounts[adType.ordinal()]++;
    }

    /**
     * Called when a load chain ends, balancing the increment made when getCurrentAgent started it.
     */
    public synchronized void decrementLoadCount(EnumUtil.AdType adType)
    {
        loadCounts[adType.ordinal()]--;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static void setCurrentActivity(Activity currentActivity)
    {
        AdManager.currentActivity = currentActivity;
    }
    public static void setAppContext(Context context) {
        appContext = context;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setInfoFlowParams(FrameLayout.LayoutParams infoFlowParams) {
        this.infoFlowParams = infoFlowParams;
    }

    public void loadNativeAdOnUi(){
        currentActivity.runOnUiThread(() -> loadNativeAd());
    }
    private void loadNativeAd()
    {
        loadAgents(EnumUtil.AdType.Native);
    }

    public boolean isNativeReady(){
        AdAgent currAdAgent = getCurrentAgent(EnumUtil.AdType.Native);
        if (currAdAgent == null) {
            Log.e("AdAgent", "isNativeAdIsReady currAdAgent is null");
            return false;
        }
        logDebug("isNativeAdIsReady:" + currAdAgent.isReady());
        return currAdAgent.isReady();
    }

    public FrameLayout.LayoutParams getInfoFlowParams() {
        return infoFlowParams;
    }

    private void showNativeWithParams(FrameLayout.LayoutParams layoutParams)
    {
        showAgentsWithLayout(EnumUtil.AdType.Native,layoutParams);
    }

    private void logDebug(String msg)
    {
        Log.d(TAG, msg);
    }

    private void showNativeWithLayout()
    {
        showAgentsWithLayout(EnumUtil.AdType.Native,infoFlowParams);
    }

    /**
     * Must run before anything that reads appContext; it resets defaultUnits to an empty list, so
     * configUnits must come after it.
     */
    public void init(Context context ,String channelId, String poly){
        this.channelId = channelId ;
        AdManager.setAppContext(context.getApplicationContext());
        defaultUnits = new ArrayList<>();
    }

    /**
     * Skips configuration when RemoteConfig.NAK is empty; otherwise the RemoteConfig fields are
     * passed in configUnits' parameter order.
     */
    public void loadConfig(String channelId)
    {
        if(RemoteConfig.NAK.isEmpty())
        {
            Log.e("PolyManager", "RemoteConfig not init");
            return;
        }else{
            configUnits(channelId,RemoteConfig.NAK,RemoteConfig.IVK,RemoteConfig.RVK,RemoteConfig.BK,RemoteConfig.BSK,RemoteConfig.SK,RemoteConfig.NK,RemoteConfig.IMK);
        }
    }

    /**
     * Builds one unit per non-empty id, each with index 1, eCPM 0 and the network named by
     * channelId (valueOf throws if channelId names no NetWork constant). Ids for inter video,
     * reward video, banner, native and inter image go to the default list; the top banner id and
     * splash id each get their own list. An empty id skips that unit, so a list can end up empty.
     */
    public void configUnits(String channelId, String appId,String interVideoId, String rewardVideoId, String bannerId,String bannerTopId, String splashId,String nativeId,String interImageId)
    {
        defaultUnits = new ArrayList<>();

        if (!interVideoId.equals("")){
            defaultUnits.add(new AdUnitProp(1, 0.0F, EnumUtil.NetWork.valueOf(channelId), appId, interVideoId, EnumUtil.AdType.InterVideo, EnumUtil.AdType.InterVideo));
        }

        if (!rewardVideoId.equals("")){
            defaultUnits.add(new AdUnitProp(1, 0.0F, EnumUtil.NetWork.valueOf(channelId), appId,  rewardVideoId, EnumUtil.AdType.RewardVideo, EnumUtil.AdType.RewardVideo));
        }

        if (!bannerId.equals("")){
            defaultUnits.add(new AdUnitProp(1, 0.0F, EnumUtil.NetWork.valueOf(channelId), appId,  bannerId, EnumUtil.AdType.Banner, EnumUtil.AdType.Banner));
        }

        if (!nativeId.equals("")){
            defaultUnits.add(new AdUnitProp(1, 0.0F, EnumUtil.NetWork.valueOf(channelId), appId,  nativeId, EnumUtil.AdType.Native,EnumUtil.AdType.Native));
        }

        if (!interImageId.equals("")){
            defaultUnits.add(new AdUnitProp(1, 0.0F, EnumUtil.NetWork.valueOf(channelId), appId,  interImageId, EnumUtil.AdType.InterImage, EnumUtil.AdType.InterImage));
        }

        bannerUnits = new ArrayList<>();
        if (!bannerTopId.equals("")){
            bannerUnits.add(new AdUnitProp(1, 0.0F, EnumUtil.NetWork.valueOf(channelId), appId,  bannerTopId, EnumUtil.AdType.Banner, EnumUtil.AdType.Banner));
        }

        splashUnits = new ArrayList<>();
        if (!splashId.equals("")){
            splashUnits.add(new AdUnitProp(1, 0.0F, EnumUtil.NetWork.valueOf(channelId), appId,  splashId, EnumUtil.AdType.Splash, EnumUtil.AdType.Splash));
        }

    }



    /**
     * Parses the JSON (falling back to defaultUnits) and adds the result to the default waterfall
     * map.
     */
    public void initFromJson(Activity act, String jsonStr)
    {
        initWaterFall(act, parseUnitProps(jsonStr));
    }

    public void showSplash(){
        showAgentsOnUi(splashAgents,EnumUtil.AdType.Splash);
    }

    public void loadSplash(){
        showAgentsDirect(splashAgents,EnumUtil.AdType.Splash);
    }

    public void initWaterFall(Activity act, List<AdUnitProp> units)
    {
        initAgents(act, agents, units);
    }

    /**
     * Sets currentActivity first because createAgent and agent.init read it. Units are grouped by
     * adScene, each created agent is initialised and added, then every list in the map is sorted.
     * initialized is set only if the whole loop finishes; any exception is reported and leaves
     * earlier agents in place.
     */
    public void initAgents(Activity act, EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, List<AdUnitProp> units) {
        try {
            currentActivity = act;
            for(int i=0;i<units.size();i++)
            {
                AdUnitProp prop = units.get(i);
                List<AdAgent> agentList = agentMap.get(prop.adScene);
                if (agentList == null)
                {
                    agentList = new ArrayList<>();
                    agentMap.put(prop.adScene, agentList);
                }

                AdAgent agent = createAgent(prop);
                if (agent != null)
                {
                    agent.init(currentActivity);
                    agentList.add(agent);
                }
            }

            for (Map.Entry<EnumUtil.AdType, List<AdAgent>> entry : agentMap.entrySet())
            {
                Collections.sort(entry.getValue());
            }

            initialized = true;
        } catch (Exception e) {
            MobclickAgent.reportError(appContext,e);
        }
    }

    /**
     * A unit the factory cannot build is logged and dropped. The agent's TAG combines class name,
     * unit index and hash code to tell agents apart in logs. Its onLoadEnd callback continues the
     * load chain from the unit's index within its ad type.
     */
    private AdAgent createAgent(final AdUnitProp unitProp)
    {
        AdAgent agent = AdAgentFactory.create(unitProp);

        if (agent == null)
        {
            Log.e(TAG, "AdAgent is null");
            unitProp.dump(TAG);
            return null;
        }
        agent.index = unitProp.index;
        agent.TAG = agent.getClass().getName() + unitProp.index + "|" + agent.hashCode();
        agent.mAdUnitProp = unitProp;
        agent.setAdsActivity(currentActivity);
        agent.setUnityActivity(unityActivity);
        agent.mContext = currentActivity;
        agent.ECPM = unitProp.ECPM;
        agent.onLoadEnd = new LoadCallback<Boolean>()
        {
            @Override
            public void onResult(Boolean isReloadAll)
            {
                loadNextOnUi(unitProp.index, unitProp.adType);
            }
        };
        return agent;
    }

    private void setAgentListener(AdAgent agent)
    {
        agent.setChannelSDKListener(channelListeners.get(agent.mAdUnitProp.adScene));
    }

    public void setChannelListener(ChannelSDKListener channelSDKListener, EnumUtil.AdType adType)
    {
        channelListeners.put(adType, channelSDKListener);
    }

    /**
     * Waits 5 seconds on a new thread, then restarts the load chain from the head of the list; an
     * interrupt cuts the wait short and still loads.
     */
    public void delayLoadVideo(final EnumUtil.AdType adType){
        new Thread(
                new Runnable() { //开启子线程
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        AdManager.this.logDebug("delayStartLoadVideo");
                        loadNextOnUi(0, adType);
                    }
                }
        ).start();
    }

    /**
     * Load chains always run on the UI thread, whichever thread the finishing agent called back
     * from.
     */
    private void loadNextOnUi(int index,EnumUtil.AdType adType)
    {
        currentActivity.runOnUiThread(() -> loadNextAgent(index, adType));
    }

    /**
     * Walks the default map's list from index and loads the first agent that is neither loading
     * nor ready-and-cached, then stops; that agent's own onLoadEnd continues the chain. If every
     * agent from index on is busy or ready, the chain ends and the load count drops. For example,
     * with 3 agents and index 1, only positions 1 and 2 are checked.
     */
    private void loadNextAgent(int index, EnumUtil.AdType adType) {
        logDebug("AdAgent.loadNextVideo:" + index +"|" + adType);

        List<AdAgent> currAdAgentList = agents.get(adType);
        if (currAdAgentList == null || currAdAgentList.size() == 0) {
            return;
        }
        for (int i = index; i < currAdAgentList.size(); i++) {
            AdAgent agent = currAdAgentList.get(i);
            logDebug("isLoading:" + agent.isLoading() + " isReady:" + agent.isReady() + " isCached:" + agent.isCached());
            if (!agent.isLoading() && !(agent.isReady() && agent.isCached())) {
                agent.loadAd();
                return;
            }
        }
        decrementLoadCount(adType);
    }

    public void showAgentsWithLayout(EnumUtil.AdType adType,FrameLayout.LayoutParams layoutParams)
    {
        showAgentsWithParams(agents,adType,layoutParams);
    }

    /**
     * Loads the first agent of the given map with no layout params; the call is posted to the UI
     * thread.
     */
    public void showAgentsDirect(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType)
    {
        showAgentsWithParams(agentMap,adType,null);
    }


    public  void showAgents(EnumUtil.AdType adType){
        showAgentsWithParams(agents,adType,null);
    }
    /**
     * Silently does nothing when no current activity has been set; the null check exists only on
     * this path.
     */
    public void showAgentsWithParams(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType, FrameLayout.LayoutParams layoutParams)
    {
        if (currentActivity == null) return;
        currentActivity.runOnUiThread(() -> loadAgentsNow(agentMap, adType, layoutParams));
    }

    public void showAgentsOnUi(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType)
    {
        currentActivity.runOnUiThread(() -> showAgent(agentMap ,adType));
    }

    public void showBannerLayout(FrameLayout.LayoutParams layoutParams){
        showAgentsWithLayout(EnumUtil.AdType.Banner,layoutParams);
    }
    public void showBannerWithLayout(FrameLayout.LayoutParams layoutParams)
    {
        showAgentsWithParams(bannerAgents,EnumUtil.AdType.Banner,layoutParams);
    }

    /**
     * Attaches the type's listener and loads only the first agent, passing the layout params when
     * given and using the plain load otherwise.
     */
    private void loadAgentsNow(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType, FrameLayout.LayoutParams layoutParams)
    {
        List<AdAgent> currAdAgentList = agentMap.get(adType);
        if (currAdAgentList != null && currAdAgentList.size() > 0)
        {
            logDebug("load " + adType);
            currAdAgentList.get(0).setChannelSDKListener(channelListeners.get(adType));
            if (layoutParams != null)
            {
                currAdAgentList.get(0).loadAd(layoutParams);
            } else
            {
                currAdAgentList.get(0).loadAd();
            }
        } else {
            Log.e(TAG, adType + " List is null");
        }
    }

    private static void loadAgentAd(AdAgent agent)
    {
        agent.loadAd();
    }

    /**
     * Converts with the system display density, rounding; at density 3.0, 50 dp becomes 150 px.
     */
    private int dpToPx(float dpValue){
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * Builds centered params of the given dp size, then on the UI thread loads the first Native
     * agent of the default map with them, not a banner agent.
     */
    public void showCenteredBanner(int widthDp, int heightDp) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = dpToPx(widthDp);
        layoutParams.height = dpToPx(heightDp);
        currentActivity.runOnUiThread(() -> showNativeWithParams(layoutParams));
    }
}
