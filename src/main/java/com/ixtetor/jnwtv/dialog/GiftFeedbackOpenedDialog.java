/*
 * Dialog that shows a gift-opened notice from a NotificationMsg, reusing the audio gift-feedback
 * layout. The liking line appears only for unread messages, the close icon dismisses the dialog,
 * and touchable decides whether touch events reach the default Dialog handling.
 */
package com.ixtetor.jnwtv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.bean.NotificationMsg;

/**
 * 礼物被打开的通知（notifyType "8"）；未读时显示这次获得的好感度
 */
public class GiftFeedbackOpenedDialog extends Dialog implements View.OnClickListener {
    private boolean touchable;
    private NotificationMsg mNotificationMsg;
    private boolean unread;

    public GiftFeedbackOpenedDialog(Context context, boolean touchable, NotificationMsg msg, boolean unread) {
        // Always uses the shared TerribleDialogStyle theme; the other arguments are stored for
        // onCreate and onTouchEvent.
        super(context, R.style.TerribleDialogStyle);
        this.touchable = touchable;
        mNotificationMsg = msg;
        this.unread = unread;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_feedback_audio);
        // The layout is shared with the audio variant, so its switcher control is hidden here.
        findViewById(R.id.iv_switcher).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_prompt)).setText(mNotificationMsg.notifyMsg);
        TextView liking = (TextView) findViewById(R.id.tv_liking);
        liking.setText(mNotificationMsg.likingVolMsg);
        liking.setVisibility(unread ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true without calling super consumes the touch, so an outside tap cannot cancel
        // the dialog while touchable is false.
        return touchable ? super.onTouchEvent(event) : true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only the close icon has this listener, so every click dismisses.
        VdsAgent.onClick(this, v);
        dismiss();
    }
}
