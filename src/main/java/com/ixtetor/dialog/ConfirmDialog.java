/*
 * Shows a full-width two-button confirmation whose title and message are fed into a data-binding
 * layout, and relays both button clicks to a caller listener. Both buttons dismiss the dialog
 * first. A submit click also attaches the constructor's tag object to the clicked view, so one
 * listener can tell the two buttons apart by id and read the payload from the view tag. start
 * builds the dialog and shows it in one call.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.databinding.DialogExceptionalBinding;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private DialogExceptionalBinding mBinding;
    private View.OnClickListener listener;
    private String title;
    private String message;
    private Object tag;
    /**
     * The tag is any caller object handed back on submit. The dialog can be cancelled with the
     * back key, and then the listener is not called.
     */
    public ConfirmDialog(Activity activity, String title, String message, View.OnClickListener onClickListener,Object tag) {
        super(activity, R.style.TerribleDialogStyle);
        this.activity = activity;
        setCancelable(true);
        this.title=title;
        this.message=message;
        this.listener=onClickListener;
        this.tag=tag;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exceptional);
        // The binding attaches to the view with id content inside the inflated layout, and the
        // setters below drive the layout's expressions.
        mBinding = DataBindingUtil.bind(findViewById(R.id.content));

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.getDecorView().setPadding(0, 0, 0, 0);

        mBinding.setOnClick(this);
        mBinding.setTitle(title);
        mBinding.setMessage(message);
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Close leaves the view's tag as it was before forwarding. The listener is called
            // after dismiss, and it must be non-null because both branches call it.
            case R.id.close: {
                dismiss();
                listener.onClick(v);
            }
            break;
            case R.id.submit:
                dismiss();
                // The tag is set on the clicked view itself, so it stays on that view after this
                // call and the listener reads it with v.getTag().
                v.setTag(tag);
                listener.onClick(v);
                break;

        }
    }
    public static ConfirmDialog start(Activity activity, String title, String message,  View.OnClickListener onClickListener,Object tag) {
        ConfirmDialog dialog = new ConfirmDialog(activity,title,message,onClickListener,tag);

        dialog.show();
        return dialog;

    }
}
