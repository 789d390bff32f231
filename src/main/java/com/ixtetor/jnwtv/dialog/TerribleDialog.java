/*
 * Dialog shell with a fixed theme; the caller supplies the contents, and an optional flag blocks
 * the default touch handling.
 */
package com.ixtetor.jnwtv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import com.ixtetor.R;

/**
 * 通用弹框容器，内容由调用方 setContentView；touchable 为 false 时不响应框外点击
 */
public class TerribleDialog extends Dialog {
    private boolean touchable = true;

    public TerribleDialog(Context context) {
        super(context, R.style.TerribleDialogStyle);
    }

    public TerribleDialog(Context context, boolean touchable) {
        this(context);
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event skips Dialog's own onTouchEvent, which is what cancels the dialog on
        // an outside tap.
        if (!touchable) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
