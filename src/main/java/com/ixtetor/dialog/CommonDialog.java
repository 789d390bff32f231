/*
 * Shows a message's title and content with a single OK button that dismisses the dialog.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.bean.MsgInfo;

/**
 * 登录后的消息弹框
 */
public class CommonDialog extends Dialog {
    /**
     * Must not be null, since onCreate reads its title and content. They are read when the dialog
     * is first created, not at construction.
     */
    private final MsgInfo msgInfo;

    public CommonDialog(Activity activity, MsgInfo msgInfo) {
        super(activity, R.style.share_dialog);
        this.msgInfo = msgInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.title)).setText(msgInfo.title);
        ((TextView) findViewById(R.id.content)).setText(msgInfo.content);
        // The anonymous listener calls the outer dialog's dismiss. Its own this is what is passed
        // to VdsAgent.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
}
