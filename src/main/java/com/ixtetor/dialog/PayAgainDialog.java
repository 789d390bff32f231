/*
 * Asks whether to retry a payment, reusing the confirm dialog with fixed texts.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.view.View;

import com.ixtetor.R;

/**
 * 支付取消后询问是否重新支付
 */
public class PayAgainDialog extends ConfirmDialog {
    private PayAgainListen listen;

    public PayAgainDialog(Activity activity) {
        super(activity, "支付未完成", "是否重新支付？", null, null);
    }

    /**
     * Overrides onClick: every click dismisses, and only submit with a listener set calls
     * payAgain.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.submit && listen != null) {
            listen.payAgain();
        }
    }

    public void setPayAgainListen(PayAgainListen listen) {
        this.listen = listen;
    }

    public interface PayAgainListen {
        void payAgain();
    }
}
