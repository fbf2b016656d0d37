/*
 * Hosts the Unity player as the whole content view and forwards lifecycle, focus, memory, touch
 * and most key events to it. It adds a native splash, activity-level ad init, Xiaomi platform init
 * for the xiaomi network, ad timer pause and resume, and splash handling on start and stop. Back
 * is routed to the Xiaomi exit flow.
 */
package com.ralrobex.road;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.hf.nativesplash.NativeSplashPlugin;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polysdk.UnclockSplashManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.core.AppMonitor;

public class UnityPlayerActivity extends Activity{
	protected UnityPlayer unityPlayer;


	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE key events go straight to Unity. Others take normal dispatch and
		// reach onKeyDown or onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return unityPlayer.injectEvent(event);
		else return super.dispatchKeyEvent(event);
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		unityPlayer.configurationChanged(newConfig);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The "unity" extra passes through processUnityExtra and is written back before the player
		// is built, so the player sees the processed value.
		String cmd = getIntent().getStringExtra("unity");
		cmd = processUnityExtra(cmd);
		getIntent().putExtra("unity", cmd);

		unityPlayer = new UnityPlayer(this);
		setContentView(unityPlayer);

		unityPlayer.requestFocus();
		NativeSplashPlugin.showNativeSplash(this);
		InitUtils.needActivityInit(this);
		if (InitManager.NETWORK.equals(EnumUtil.NetWork.xiaomi.name())) {
			SDKBridge.initxiaomiPlatform(RemoteConfig.NAK,RemoteConfig.Xiaomi_AppKey);
		}
	}


	@Override protected void onDestroy() {
		// Unity is torn down before the activity's own destroy.
		unityPlayer.destroy();

		super.onDestroy();
	}

	@Override public boolean onGenericMotionEvent(MotionEvent event) {
		return unityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every key-down is consumed here and never injected into Unity, so Unity only receives
		// key-ups and multi-key events.
		return false;
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is never passed to Unity. It opens the Xiaomi exit flow, and only exit code 10001
		// kills the process; any other code leaves the game running.
		if(keyCode ==KeyEvent.KEYCODE_BACK && event.getAction() ==KeyEvent.ACTION_UP){
			MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
				@Override public void onExit(int code) {
					if(code == 10001) {//sdk推出游戏时界面
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			});
			return false;
		}

		return unityPlayer.injectEvent(event);
	}

	@Override public void onLowMemory() {
		super.onLowMemory();
		unityPlayer.lowMemory();
	}

	@Override protected void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls return it rather than the launch intent.
		setIntent(intent);
	}

	@Override protected void onPause() {
		super.onPause();
		unityPlayer.pause();
		AdTimerManager.onPause();
	}

	@Override protected void onResume() {
		super.onResume();
		unityPlayer.resume();
		AdTimerManager.onResume();
	}

	@Override protected void onStart() {
		super.onStart();
		UnclockSplashManager.onStart(this);
	}

	@Override protected void onStop() {
		super.onStop();
		// The flag passed in is whether the whole app is in the background, not just this
		// activity.
		UnclockSplashManager.onStop(AppMonitor.get().isAppBackground());
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		return unityPlayer.injectEvent(event);
	}

	@Override public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the running-critical trim level frees Unity memory; other levels just reach the
		// base class.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) unityPlayer.lowMemory();
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		unityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * The default returns the extra unchanged, null included; subclasses can override it to
	 * rewrite the value.
	 */
	protected String processUnityExtra(String cmd) {
		return cmd;
	}


}
