package com.yb.ysdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's anti-addiction screen: a notice with a "我知道了" button that closes it.
 */
public class ysdkAntiAddictActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView notice = new TextView(this);
        notice.setText("健康游戏忠告：抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。"
                + "适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。");
        notice.setPadding(48, 48, 48, 48);
        root.addView(notice);
        Button ok = new Button(this);
        ok.setText("我知道了");
        ok.setOnClickListener(v -> finish());
        root.addView(ok);
        setContentView(root);
    }
}
