/*
 * Asks the user to confirm a deletion, with wording that depends on whether the item is the last
 * one. Both buttons share onClick, which runs the delete callback only for OK and then always
 * dismisses.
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
 * 删除作品/删除一话的确认框；删最后一话时提示整部作品将被删除
 */
public class DeleteafanDialog extends Dialog implements View.OnClickListener {
    private boolean isLastOne;
    private DelListener mDelListener;

    /**
     * isLastOne only chooses the prompt text in onCreate. The callback is the same either way.
     */
    public DeleteafanDialog(Activity activity, boolean isLastOne) {
        super(activity, R.style.InputDialogStyle);
        this.isLastOne = isLastOne;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doujin_confirm);
        ((TextView) findViewById(R.id.content)).setText(isLastOne ? "这是最后一话，删除后整部作品也将被删除，确定删除吗？" : "确定要删除吗？");
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    public void setDelListener(DelListener delListener) {
        mDelListener = delListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The listener runs before dismiss, so it sees the dialog still showing. With no listener
        // set, OK is a plain close.
        if (v.getId() == R.id.btn_ok && mDelListener != null) {
            mDelListener.delItem();
        }
        dismiss();
    }

    public interface DelListener {
        void delItem();
    }
}
