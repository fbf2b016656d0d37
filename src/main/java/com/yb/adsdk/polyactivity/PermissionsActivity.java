package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.yb.adsdk.R;
import com.yb.adsdk.plugin.PermissionsChecker;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;

import ybad.InitFlow;

/**
 * The permission step of the launch flow. It asks for the missing permissions; once the user has
 * answered (or nothing was missing) it marks the step done and lets the flow go on from here, so
 * the init screen opens over it. The init screen's result is handed back to the launcher
 * unchanged.
 */
@Keep
public class PermissionsActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setId(R.id.permissions_message);
        message.setText("正在检查应用权限");
        setContentView(message);

        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions != null && new PermissionsChecker(this).lacksPermissions(true, permissions)) {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        } else {
            permissionsEnd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            permissionsEnd();
        }
    }

    private void permissionsEnd() {
        InitManager.permissions_end = true;
        SDKBridge.setActivity(this);
        InitFlow.next();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        finish();
        overridePendingTransition(0, 0);
    }
}
