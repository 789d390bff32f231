/*
 * Shows a share-success message with an OK button and blocks back-key presses and outside taps.
 * When a listener is set, OK goes only to it and the dialog stays open. Without one, OK dismisses.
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

/**
 * 分享成功得到奖励的弹框
 */
public class ShareDialog extends Dialog {
    private final String info;
    private ShareBackClickListener shareBackClickListener;

    public ShareDialog(Activity activity, String info) {
        super(activity, R.style.share_dialog);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        // With cancelling off, an OK handled by a listener that does not dismiss leaves the dialog
        // on screen until the caller closes it.
        setCancelable(false);
        ((TextView) findViewById(R.id.title)).setText("分享成功");
        ((TextView) findViewById(R.id.content)).setText(info);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (shareBackClickListener != null) {
                    shareBackClickListener.click();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Can be set before or after show, since the click handler reads the field at click time.
     */
    public void setOnShareClickListener(ShareBackClickListener listener) {
        shareBackClickListener = listener;
    }

    public interface ShareBackClickListener {
        void click();
    }
}
