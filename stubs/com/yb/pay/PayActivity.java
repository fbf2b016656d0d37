package com.yb.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.adsdk.polyutils.EnumUtil;

import ybad.AdCallback;
import ybad.VipStatusManager;

/**
 * Stand-in for the maker's payment screen. It shows the goods passed in the extras "goods_id",
 * "goods_name" and "goods_price" with "支付" and "取消" buttons. "支付" hands the order to the app's
 * own pay code (VipStatusManager.startPay), whose billing channel answers; "取消" does nothing more.
 * Both close the screen with RESULT_CANCELED: it never answers paid.
 */
public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("goods_id");
        String name = getIntent().getStringExtra("goods_name");
        String price = getIntent().getStringExtra("goods_price");
        Log.d("PayActivity", "pay request " + id + " " + name + " " + price);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView goods = new TextView(this);
        goods.setText(name + "  ¥" + price);
        goods.setTextSize(20);
        root.addView(goods);
        TextView note = new TextView(this);
        note.setText("支付通道不可用");
        root.addView(note);
        View.OnClickListener unpaid = v -> {
            setResult(RESULT_CANCELED);
            finish();
        };
        Button pay = new Button(this);
        pay.setText("支付");
        pay.setOnClickListener(v -> {
            AdCallback order = new AdCallback();
            order.productId = id;
            order.productName = name;
            order.cash = price;
            VipStatusManager.startPay(EnumUtil.PayType.WECHAT, order);
            unpaid.onClick(v);
        });
        root.addView(pay);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(unpaid);
        root.addView(cancel);
        setContentView(root);
    }
}
