/*
 * Sign-in popup for a one-day VIP reward. It passes "0" for both amounts to TaskJpointDialog, then
 * sets tv_num to the fixed "+1天VIP" text after the parent's onCreate.
 */
package com.ixtetor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtetor.R;

/**
 * 签到奖励VIP时的弹窗
 */
public class TaskVipDialog extends TaskJpointDialog {

    public TaskVipDialog(Context context, boolean isTask) {
        super(context, "0", "0", isTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_num)).setText("+1天VIP");
    }
}
