/*
 * Shows one custom-layout toast at a time. show posts a cancel message and then a show message to
 * a static Handler, whose queue handles them in order, so the previous toast is cancelled before
 * the next one is built. mToast holds the current toast and is touched only from that Handler's
 * thread.
 */
package com.ixtetor.util;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixtetor.App;
import com.ixtetor.R;

public class ToastUtil {

    private static final int MSG_CANCEL = 1;
    private static final int MSG_SHOW = 2;
    private static Toast mToast;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that first loads
     * ToastUtil, and that thread must have one.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CANCEL:
                    cancel();
                    break;
                case MSG_SHOW:
                    showToast(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 多条Toast合并为一条
     * @param message
     */
    public static void show(String message) {
        mHandler.sendEmptyMessage(MSG_CANCEL);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW, message));
    }

    private static void cancel() {
        if (null != mToast) {
            mToast.cancel();
            mToast = null;
        }
    }

    private static void showToast(String message) {

        View view = LayoutInflater.from(App.context).inflate(R.layout.toast_layout, null);
        TextView text = (TextView) view.findViewById(R.id.toast_message);
        text.setText(message);
        mToast = new Toast(App.context);
        // Placed at the bottom of the screen, raised 150 pixels.
        mToast.setGravity(Gravity.BOTTOM, 0, 150);
        mToast.setView(view);
        // mToast was just assigned a new Toast, so the VdsAgent.showToast branch is the one that
        // runs.
        if (!(mToast instanceof Toast)) {
            mToast.show();
        } else {
            VdsAgent.showToast(mToast);
        }
    }

}
