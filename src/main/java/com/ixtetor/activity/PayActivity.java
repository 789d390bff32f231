/*
 * Lists the products from the "products" extra. Tapping one creates a charge on the server with
 * channel "upacp" and currency "cny". The returned Data is passed to Pingpp.createPayment. The
 * payment result comes back through onActivityResult: success sets result 101 and finishes, and
 * failure shows a toast.
 */
package com.ixtetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.adapter.OpenVipAdapter;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.bean.Product;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Util;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买商品（充值）：选商品下单后交给 Ping++；支付成功时返回 101
 */
public class PayActivity extends BaseActivity {
    /**
     * The last product tapped. It is set before createCharge reads it.
     */
    private Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initToolbar("充值");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OpenVipAdapter adapter = new OpenVipAdapter(this, (ArrayList<Product>) getIntent().getSerializableExtra("products"));
        adapter.setonItemOnClickListener(new OpenVipAdapter.onItemOnClickListener() {
            @Override
            public void onClickListener(int position, View v, Product p) {
                product = p;
                createCharge();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void createCharge() {
        // Checked before the loading view appears, so an offline tap gives only a toast.
        if (!isNetworkConnected()) {
            toast(getString(R.string.network_error));
            return;
        }
        showOrHideLoading(true);
        // The amount is sent in hundredths and rounded. "6.5" gives 650, and "6.99" gives
        // 698.99997f rounded to 699. A non-numeric productMoney throws from parseFloat before any
        // request is sent.
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/common/createcharge")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("amount", String.valueOf(Math.round(Float.parseFloat(product.getProductMoney()) * 100)))
                .addParam("channel", "upacp")
                .addParam("currency", "cny")
                .addParam("subject", product.getProductName())
                .addParam("body", product.getProductDesc())
                .addParam("pId", product.getpId())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Loading is hidden first on every reply path.
                        showOrHideLoading(false);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Result "0" marks success. Data is handed to Pingpp as is.
                            if ("0".equals(json.optString("Result"))) {
                                Pingpp.createPayment(PayActivity.this, json.optString("Data"));
                            } else {
                                // The server's Desc is passed through Util.unicode2String before
                                // it is shown.
                                toast(Util.unicode2String(json.optString("Desc")));
                            }
                        } catch (JSONException e) {
                            toast("服务暂不可用");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        showOrHideLoading(false);
                        toast("服务暂不可用");
                    }
                }).build().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When resultCode is not RESULT_OK, there is no toast and the screen stays open.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            if ("success".equals(data.getStringExtra("pay_result"))) {
                toast("充值成功");
                // 101 tells the caller that payment succeeded.
                setResult(101);
                finish();
            } else {
                toast("支付失败");
            }
        }
    }
}
