/*
 * Shows a full-width notice that a comment or a post has been deleted. Its close icon and its
 * acknowledge text both just dismiss it.
 */
package com.ixtetor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;

public class DeletePromptDialog extends Dialog implements View.OnClickListener {
   private Context mContext;
    private ImageView iv ;
    private TextView tv;
    private String type;
    private TextView content;

    /**
     * Any type other than the exact string "comment", null included, selects the post wording in
     * onCreate.
     */
    public DeletePromptDialog(Context context, String type) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.type = type;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_prompt);
        // The width is written straight into the window's attribute object, sized to the display
        // width in pixels.
        getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        iv = (ImageView) findViewById(R.id.iv_close);
        tv = (TextView) findViewById(R.id.Know);
        content = (TextView) findViewById(R.id.content);
        iv.setOnClickListener(this);
        tv.setOnClickListener(this);
        // The constant comes first in equals, so a null type is safe and falls to the else branch.
        if ("comment".equals(type)) {
            content.setText("该评论已被删除");
        } else {
            content.setText("该贴子已被删除");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.Know:
                dismiss();
                break;

        }
    }
    /**
     * start creates the dialog and shows it at once, and returns it so the caller can dismiss it
     * later.
     */
    public static DeletePromptDialog start(Context mContext,String type) {
        DeletePromptDialog dialog = new DeletePromptDialog(mContext,type);
        dialog.show();
        return dialog;
    }

}
