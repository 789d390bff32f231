/*
 * Asks the user to confirm leaving the edit page without saving. Both buttons dismiss first. Only
 * OK then calls the finish callback, if one was set with setFinish.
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
 * 离开同人编辑页的确认框
 */
public class DoujinBackDialog extends Dialog implements View.OnClickListener {
    private SetFinishListener mSetFinishListener;

    public DoujinBackDialog(Activity activity) {
        super(activity, R.style.InputDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doujin_confirm);
        ((TextView) findViewById(R.id.content)).setText("退出后本次编辑的内容将不会保存，确定退出吗？");
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    /**
     * Until this is called, OK behaves like cancel.
     */
    public void setFinish(SetFinishListener setFinishListener) {
        mSetFinishListener = setFinishListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dismissing before the callback means the callback runs with the dialog already
        // dismissed, unlike the delete dialog, which calls its listener first.
        dismiss();
        if (v.getId() == R.id.btn_ok && mSetFinishListener != null) {
            mSetFinishListener.thisFinish();
        }
    }

    public interface SetFinishListener {
        void thisFinish();
    }
}
