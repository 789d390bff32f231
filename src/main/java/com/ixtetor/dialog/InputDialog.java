/*
 * Builds a full-screen dialog anchored to the bottom, with its layout set in the constructor.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetor.R;

/**
 * 底部评论输入框；content view 在构造时就已设置，调用方可直接 findViewById
 */
public class InputDialog extends Dialog {

    public InputDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.style.InputDialogStyle);
        setContentView(R.layout.dialog_input);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Taps on the container go to the caller's listener. The dialog does not dismiss itself.
        findViewById(R.id.container).setOnClickListener(listener);
    }
}
