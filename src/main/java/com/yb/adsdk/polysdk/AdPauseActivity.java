/*
 * Full-screen, title-less activity that covers the app while an ad runs. It registers itself as
 * SDKBridge.mAdActivity when created and clears that reference when finishing. The screen is
 * locked to the Unity activity's current orientation. The resume button is hidden and the back key
 * is swallowed, so the user cannot dismiss it, and it ends only when finish is called from code.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yb.adsdk.R;
import com.yb.adsdk.polybridge.SDKBridge;

public class AdPauseActivity extends Activity {


  /**
   * Reads the Unity activity's orientation; any exception, such as no Unity activity, yields
   * false, and portrait, square or undefined orientations also yield false.
   */
  public boolean isLandscape() {
    boolean landscape = false;
    try {
      Configuration configuration = SDKBridge.getUnityPlayerActivity().getResources().getConfiguration(); //获取设置的配置信息
      int ori = configuration.orientation; //获取屏幕方向
      if (ori == Configuration.ORIENTATION_LANDSCAPE) {
        landscape = true;
      } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return landscape;
  }


  @Override
  public void finish() {
    // Cleared before the activity finishes so SDKBridge no longer holds a finishing activity.
    SDKBridge.mAdActivity = null;
    super.finish();
    // Zero resource ids remove the exit animation.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is set, hence before setContentView and
    // super.onCreate.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    if (isLandscape()) {
      //判断当前屏幕方向为横屏，强制设置为横屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      //判断当前屏幕方向不是横屏，强制设置为竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setContentView(R.layout.ad_pause_activity);
    SDKBridge.mAdActivity = this;
    findViewById(R.id.ad_pause_activity_onresume).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdPauseActivity.this.finish();
      }
    });
    // The button has a finish listener but is hidden, so it takes no taps.
    findViewById(R.id.ad_pause_activity_onresume).setVisibility(View.INVISIBLE);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: {
        // Consuming the back key keeps the ad cover from being dismissed by the user.
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
