/*
 * Reward popup for a task that grants both jpoint and exe; it reuses the TaskJpointDialog setup
 * and then rewrites the tv_num label.
 */
package com.ixtetor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtetor.R;

/**
 * 同时奖励代金券和经验时的弹窗
 */
public class TaskAllDialog extends TaskJpointDialog {
    private final String jpoint;
    private final String exe;

    public TaskAllDialog(Context context, String jpoint, String exe, boolean isTask) {
        super(context, jpoint, exe, isTask);
        this.jpoint = jpoint;
        this.exe = exe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the parent's setup first, then replaces the label; for example jpoint "5" and exe
        // "10" show "+5代金券 +10经验".
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_num)).setText("+" + jpoint + "代金券 +" + exe + "经验");
    }
}
