package com.yb.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's payment screen. It shows the goods passed in the extras "goods_id",
 * "goods_name" and "goods_price" with "支付" and "取消" buttons. There is no payment channel here, so
 * both buttons answer unpaid: RESULT_CANCELED, then finish. It never answers paid.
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
        pay.setOnClickListener(unpaid);
        root.addView(pay);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(unpaid);
        root.addView(cancel);
        setContentView(root);
    }
}
