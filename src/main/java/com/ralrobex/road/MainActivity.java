/*
 * Launch screen that logs the app start, closes itself when an existing task is only being brought
 * to the front, hands itself to the ad bridge and starts ad initialization. When a result comes
 * back, it either closes or opens the Unity game screen.
 */
package com.ralrobex.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;

public class MainActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //统计埋点，in the first line of activity
        SDKBridge.pushAgent_onAppStart(this);

        Intent intent = this.getIntent();
        int flags = intent.getFlags();
        //通过这个标识位,就可以判断是否是从点击icon唤醒的.
        if (Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT == (flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)) {
            this.finish();
            return;
        }

        SDKBridge.setActivity(this);

        InitUtils.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 closes this screen; any other code, including RESULT_OK (-1) and
        // RESULT_CANCELED (0), opens the game activity.
        if (resultCode == 1) {
            finish();
        } else {
           startActivity(new Intent(this, UnityPlayerActivity.class));
        }
    }


}
