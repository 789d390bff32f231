/*
 * Screen with no layout of its own that shows a ChargeDialog for topping up. start passes the
 * current jPoint balance (0 when data is null) and a uuid. onCreate toasts the balance, opens the
 * dialog and loads the product list. The activity finishes when the dialog is dismissed. The
 * payment result is posted as a ChargeResult with the same uuid, so the requesting screen can
 * match it.
 */
package com.ixtetor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetor.bean.ChargeResult;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.dialog.ChargeDialog;
import com.ixtetor.videoModel.EventBus;
import com.pingplusplus.android.Pingpp;

import org.json.JSONObject;

/**
 * 剧点不足时的充值页：弹出充值面板，支付结果以 ChargeResult(uuid) 通知发起页
 */
public class ChargeActivity extends BaseActivity {
    private String uuid;
    private ChargeDialog mChargeDialog;

    public static void start(Activity activity, JSONObject data, String uuid) {
        Intent intent = new Intent(activity, ChargeActivity.class);
        intent.putExtra("jPoint", data == null ? 0 : data.optInt("jPoint"));
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getIntent().getStringExtra("uuid");
        toast(String.format("剧点不足，当前剩余%d剧点，请先充值", getIntent().getIntExtra("jPoint", 0)));
        // Any dismissal of the dialog, by the user or after payment, ends this activity.
        mChargeDialog = ChargeDialog.startSelf(this, true);
        mChargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        mChargeDialog.getProductList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Success needs both RESULT_OK and pay_result "success". Any other outcome is posted
            // as false.
            boolean success = resultCode == RESULT_OK && "success".equals(data.getStringExtra("pay_result"));
            toast(success ? "充值成功" : "支付未完成");
            EventBus.getDefault().post(new ChargeResult(uuid, success));
            // dismiss fires the listener set in onCreate, which finishes the activity.
            mChargeDialog.dismiss();
        }
    }
}
