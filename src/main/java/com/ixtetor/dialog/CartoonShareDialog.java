/*
 * Shows a share prompt with one message line, a share button and a close icon. Clicks on both
 * buttons go to onClick, which hands a share tap to the registered listener and otherwise
 * dismisses the dialog.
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
 * 漫画页主动分享提示：分享领奖励
 */
public class CartoonShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Set once in the constructor and written into tv_message in onCreate. Subclasses choose the
     * text only through the package-private constructor.
     */
    private final String message;
    private ShareMoreClickListener listener;

    public CartoonShareDialog(Activity activity) {
        this(activity, "分享本集给好友，领取剧点奖励");
    }

    /**
     * Package-private so that subclasses in this package, such as the tourist variant, can pass
     * their own message.
     */
    CartoonShareDialog(Activity activity, String message) {
        super(activity, R.style.share_dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cartoon_share);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A share tap with a listener set leaves the dialog open, and closing is up to the
        // listener. A share tap with no listener falls through and dismisses, as does the close
        // icon.
        if (v.getId() == R.id.tv_share && listener != null) {
            listener.onClick();
        } else {
            dismiss();
        }
    }

    public void setOnShareClickListener(ShareMoreClickListener listener) {
        this.listener = listener;
    }

    public interface ShareMoreClickListener {
        void onClick();
    }
}
