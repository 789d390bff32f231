/*
 * Shows the login reward with share, task and close buttons. onClick routes close to the dismiss
 * listener and the other two buttons to the share listener's two methods. Since the dialog cannot
 * be cancelled and no click calls dismiss, the listeners or the caller must close it.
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
 * 登录奖励弹框：分享 / 做任务 / 关闭
 */
public class HomeShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Shown between the plus sign and the unit, so "5" gives "+5" in the reward line.
     */
    private final String jpoint;
    private ShareMoreClickListener shareMoreClickListener;
    private ShareDissClickListener shareDissClickListener;

    public HomeShareDialog(Activity activity, String jpoint) {
        super(activity, R.style.share_dialog);
        this.jpoint = jpoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_share);
        // Back-key presses and outside taps are ignored, and no click here calls dismiss.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_jpoint)).setText("登录奖励 +" + jpoint + "剧点");
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_task).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_close) {
            if (shareDissClickListener != null) {
                shareDissClickListener.onClick();
            }
        } else if (shareMoreClickListener != null) {
            // Any non-close click that is not btn_share is treated as the task button.
            if (v.getId() == R.id.btn_share) {
                shareMoreClickListener.onClick();
            } else {
                shareMoreClickListener.goToTask();
            }
        }
    }

    public void setOnShareClickListener(ShareMoreClickListener listener) {
        shareMoreClickListener = listener;
    }

    /**
     * Overloaded on the listener type, so the field that is set depends on the argument's static
     * type. Passing null needs a cast to pick which field is cleared.
     */
    public void setOnShareClickListener(ShareDissClickListener listener) {
        shareDissClickListener = listener;
    }

    public interface ShareMoreClickListener {
        void onClick();

        void goToTask();
    }

    public interface ShareDissClickListener {
        void onClick();
    }
}
