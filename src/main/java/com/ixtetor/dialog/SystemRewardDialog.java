/*
 * Shows a gifted vote's image and message. The close icon only dismisses, and btn1 dismisses and
 * then calls the caller's listener.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.util.GlideUtil;

/**
 * 系统赠送投票的弹框，btn1 交给调用方（去我的宝物）
 */
public class SystemRewardDialog extends Dialog {
    /**
     * Used as the image-loading context. All four fields are set once and read only in onCreate.
     */
    private final Activity activity;
    private final String voteImgUrl;
    private final String voteMsg;
    private final View.OnClickListener listener;

    public SystemRewardDialog(Activity activity, String voteImgUrl, String voteMsg, View.OnClickListener listener) {
        super(activity, R.style.share_dialog);
        this.activity = activity;
        this.voteImgUrl = voteImgUrl;
        this.voteMsg = voteMsg;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_system_reward);
        GlideUtil.setImage(activity, voteImgUrl, (ImageView) findViewById(R.id.img), R.drawable.failedtoload);
        ((TextView) findViewById(R.id.content)).setText(voteMsg);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismiss comes first, so the listener runs with the dialog already closing. The
                // listener must not be null, since it is called without a check, and it receives
                // the button view as v.
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
