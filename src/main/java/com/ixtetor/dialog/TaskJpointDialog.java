/*
 * Shows a full-width reward popup, which the user cannot cancel, after a task, a daily check-in or
 * a friend invitation. Each constructor only stores values. onCreate, which runs on the first
 * show(), picks the title from the isTask and isFriend flags, and picks the background and the "+"
 * amount by testing which of info and exe is "0". The close icon and the share text both call the
 * one ShareMoreClickListener. It is read at click time, so it may be set any time before a tap.
 */
package com.ixtetor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;

public class TaskJpointDialog extends Dialog {

    private final Context context;
    private TextView num;
    private ImageView iv;
    private final String info;
    private TextView share;
    private RelativeLayout mRl;
    /**
     * Defaults to "0", so the invite constructor, which never sets it, always takes the first
     * branch in onCreate and shows info.
     */
    private String exe = "0";
    private TextView task;
    private boolean isTask;
    private boolean isFriend = false;
    private int inviteNum;

    /**
     * Used for invitations: isTask stays false, so the title is first set to the check-in text and
     * then replaced because isInviteFriend is true.
     */
    public TaskJpointDialog(Context context, String info,int inviteNum,boolean isInviteFriend) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.info = info;
        this.inviteNum = inviteNum;
        this.isFriend = isInviteFriend;
    }


    public TaskJpointDialog(Context context, String info, String exp, boolean isTask) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.info = info;
        this.exe = exp;
        this.isTask = isTask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_jopint_dialog);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        // Neither the back key nor an outside touch closes the dialog, and neither click handler
        // below dismisses it, so closing is left to the listener or the caller.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        num = (TextView) findViewById(R.id.tv_num);
        share = (TextView) findViewById(R.id.tv_share);
        iv = (ImageView) findViewById(R.id.iv_dis);
        mRl = (RelativeLayout) findViewById(R.id.rl_sharedialog);
        task = (TextView) findViewById(R.id.tv_task);
        if (isTask) {
            task.setText("任务完成");
        } else {
            task.setText("签到成功");

        }
        // Checked after the isTask branch, so the invite title overwrites whichever title was set;
        // inviteNum 3 gives "成功邀请3好友".
        if (isFriend){
            task.setText("成功邀请"+inviteNum+"好友");

        }
        // Only one amount is expected to be non-zero. Exp "0" with info "15" shows the point
        // background and "+15", and info "0" with exp "20" shows the diamond background and "+20".
        // If neither is "0", no background or amount is set; if both are, the point branch wins.
        if (exe.equals("0")) {
            mRl.setBackgroundResource(R.drawable.task_jpoint_dialog);
            num.setText("+" + info);
        } else if (info.equals("0")) {
            mRl.setBackgroundResource(R.drawable.task_diamond_dialog);
            num.setText("+" + exe);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Null-checked because setting a listener is optional; without one the tap does
                // nothing.
                if (shareMoreClickListener != null) {
                    shareMoreClickListener.onClick();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (shareMoreClickListener != null) {
                    shareMoreClickListener.onClick();
                }
            }
        });
    }

    private ShareMoreClickListener shareMoreClickListener;

    public void setOnShareClickListener(ShareMoreClickListener listener) {
        shareMoreClickListener = listener;
    }

    public interface ShareMoreClickListener {
        void onClick();
    }
}
