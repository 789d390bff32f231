/*
 * Plain Dialog type that adds no behaviour beyond the platform Dialog.
 */
package com.ixtetor.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 观看权限提示（漫画页只持有此类型的字段）
 */
public class WatchPermissionDialog extends Dialog {

    public WatchPermissionDialog(Context context) {
        super(context);
    }
}
