/*
 * Shows a full-width input dialog with a title and a text field limited to 30 characters.
 * showDescDialog sets the title and shows the dialog. On the first show, onCreate looks up the
 * views and initData applies the stored title. On later shows the view already exists and the
 * title is set directly. Confirm with blank input shows an "empty content" toast; cancel clears
 * the field and closes the dialog.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.util.Util;

public class DescDialog extends Dialog {
    private Activity activity;
    private EditText mEditText;
    private Button cancel;
    private Button confirm;
    private TextView name;
    private String title;

    public DescDialog(Activity activity) {
        super(activity, R.style.InputDialogStyle);
        this.activity = activity;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jj_dailog_layout);

        getWindow().getAttributes().width = activity.getResources().getDisplayMetrics().widthPixels;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        initView();
        initData();
    }

    /**
     * The title is stored before show() so that initData applies it on the first show, when name
     * is still null. On later shows it is written to the existing view here. The passed activity
     * replaces the stored one and is used for later toasts.
     */
    public void showDescDialog(Activity context,String title) {
        activity = context;
        this.title = title;
        if (name != null) name.setText(title);
        show();
    }
    private void initView(){
        name = (TextView) findViewById(R.id.jj_title_name);
        mEditText = (EditText) findViewById(R.id.jj_name_dailog_edit);
        cancel = (Button) findViewById(R.id.jj_dialog_cancel);
        confirm = (Button) findViewById(R.id.jj_dialog_ok);
    }

    private void initData(){
        name.setText(title);
        // LengthFilter(30) stops input at 30 characters, so typing and pasting are both truncated
        // at that length.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Util.isBlank takes the text as a String; appending "" turns the Editable into
                // one, and a null getText() would become "null".
                if (Util.isBlank(mEditText.getText() + "")) {
                    Toast toast = Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DescDialog.this.cancel();
                // Clearing the field matters because the same dialog instance and its views are
                // reused by later showDescDialog calls; without it the old text would reappear.
                mEditText.setText("");
                DescDialog.this.dismiss();
            }
        });
    }
}
