/*
 * Application setup that enables multidex, gives each non-main process its own WebView data
 * directory, and runs the ad and analytics SDK setup in the main process only. In that process it
 * loads the channel config, checks VIP status, then runs init(). init() installs the init listener
 * and starts the SDK manager. On a first launch it only pre-initializes Umeng, and otherwise it
 * runs the normal init.
 */
package com.ralrobex.road;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.ProcessUtil;
import com.yb.core.AppMonitor;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MainApplication extends MultiDexApplication  {
	private static int activityCount;
	private static boolean isBackGround;
	private static List<Activity> list = new ArrayList<>();
	public static boolean isInit = false;

	@Override protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Loads the secondary dex files before onCreate, so classes outside the main dex can load
		// during startup.
		MultiDex.install(this);
	}

	@Override public void onCreate() {
		super.onCreate();


		SDKBridge.setLogEnable(false);
		String processName = ProcessUtil.getCurrentProcessName(this);
		// From Android P on, processes may not share one WebView data directory, so each non-main
		// process gets its process name as a suffix.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			if (!getPackageName().equals(processName)) WebView.setDataDirectorySuffix(processName);
		}
		if (getPackageName()
				.equals(processName)) {//为了避免多进程情况下sdk初始化多次
			SDKBridge.setContext(this);

			InitManager.init(this);
			InitManager.initData(this, "channel_xiaomi_base.json");
			// VIP expiry is checked at start, once the channel config is applied: the settings it
			// reads are the channel's.
			if (InitManager.isVIPUser()) {
				InitManager.checkVIPUser();
			}
			init();

			AppMonitor.get().initialize(this);
		}

	}

	

	/**
	 * 初始化 根据广告平台的回调来初始化
	 */
	private void init() {
		Log.i("MainApplication", "<------------------------初始化------------------------->");
		InitManager.initListener = InitUtils.genInitListener(this);
		// Shows a warning toast when both splash flags are set but the first-splash network is
		// neither bytedance nor qq. For example, "xiaomi" shows the toast and "qq" does not.
		if (InitManager.HAS_FIRST_SPLASH_AD && InitManager.HAS_SPLASH_AD && !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.bytedance.name()) && !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.qq.name())) {
			LogUtil.exShowToast(this, "首次开屏广告平台配置错误");
		}

		SDKBridge.initSDKManager(this);

		// On a first launch, Umeng is only pre-initialized, and only when custom deep activation
		// is off or the user is already a deep user. Later launches take the normal init path
		// instead.
		if (InitManager.isFirstBlood()) {
			if (!InitManager.CUSTOM_DEEP_ACTIVE || InitManager.isDeepUser()) {
				UMConfigure.preInit(this, InitManager.um_app_key, InitManager.um_app_channel);

			}
		}else{
			InitUtils.normalInit(this);
		}

		Log.i("MainApplication", "<----------------------初始化完成----------------------->");

	}

	@Override public void onTerminate() {
		super.onTerminate();
	}

}
