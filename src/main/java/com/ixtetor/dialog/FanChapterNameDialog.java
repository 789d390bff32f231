/*
 * Asks for a chapter name by showing the title field of the confirm layout, prefilled with the
 * current title. Cancel dismisses. OK passes the trimmed text to the listener and leaves closing
 * to it.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;

/**
 * 给一话起名；提交后由调用方关闭
 */
public class FanChapterNameDialog extends Dialog implements View.OnClickListener {
    private String title;
    private EditText mEtTitle;
    private CommitTitleListen mCommitTitleListen;

    public FanChapterNameDialog(Activity activity, String title) {
        super(activity, R.style.InputDialogStyle);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doujin_confirm);
        ((TextView) findViewById(R.id.content)).setText("为该话起名");
        mEtTitle = (EditText) findViewById(R.id.et_title);
        // The field is made visible here because the same layout also serves dialogs that show
        // only text.
        mEtTitle.setVisibility(View.VISIBLE);
        mEtTitle.setText(title);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    public void setTitleListen(CommitTitleListen commitTitleListen) {
        mCommitTitleListen = commitTitleListen;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (mCommitTitleListen != null) {
            mCommitTitleListen.commitTitleListener(mEtTitle.getText().toString().trim());
        }
    }

    public interface CommitTitleListen {
        void commitTitleListener(String title);
    }
}
