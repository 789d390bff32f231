/*
 * Shows a payment-method picker over an Activity and reports the user's choice through a
 * PayMethodListener. onCreate binds the layout and wires one click handler to each option. Each
 * option handler dismisses the dialog and then passes one of the PAY_METHOD_* codes to onSelected,
 * while the close handler calls isfinish instead. A channel metadata entry read in onCreate
 * decides which option rows are visible. The touchable flag decides whether touches no view
 * handled reach the default Dialog handling.
 */
package com.ixtetor.jnwtv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.databinding.DialogPayMethodBinding;
import com.ixtetor.jnwtv.listener.PayMethodListener;
import com.ixtetor.jnwtv.utils.PackageUtils;

public class PayMethodDialog extends Dialog {

    /**
     * Codes handed to PayMethodListener.onSelected. Callers branch on these values, so each must
     * stay distinct.
     */
    public static final int PAY_METHOD_WEIXIN = 1;
    public static final int PAY_METHOD_ALI = 2;
    public static final int PAY_METHOD_UNION = 3;
    public static final int PAY_METHOD_HUAWEI = 4;

    private static final String TAG = PayMethodDialog.class.getSimpleName();

    private boolean touchable = false;

    private PayMethodListener listener;

    private DialogPayMethodBinding mBinding;

    private Activity activity;

    /**
     * context must be an Activity, because it is cast here and later used to read package
     * metadata.
     */
    public PayMethodDialog(Context context, boolean touchable, PayMethodListener listener) {
        super(context, R.style.TerribleDialogStyle);
        activity = (Activity) context;
        this.touchable = touchable;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_method);
        // The binding attaches to the content view that setContentView has just inflated, so that
        // call must come first.
        mBinding = DataBindingUtil.bind(findViewById(R.id.content));
        mBinding.setOnWeixinClicked(onWeixinClicked);
        mBinding.setOnAliClicked(onAliClicked);
        mBinding.setOnUnionClicked(onUnionClicked);
        mBinding.setOnClosedClicked(onClosedClicked);
        mBinding.setOnHwClicked(onHuaweiClicked);
        mBinding.setTitle("选择充值方式");
        // When the channel metadata equals the literal compared here, only the fourth option's row
        // is shown and the other three are hidden. Any other value, including null, keeps the
        // first three and hides the fourth.
        if ("HUAWEI".equals(PackageUtils.getMetaData(activity, "UMENG_CHANNEL"))) {
            mBinding.huaweiContainer.setVisibility(View.VISIBLE);
            mBinding.aliContainer.setVisibility(View.GONE);
            mBinding.unionContainer.setVisibility(View.GONE);
            mBinding.wxContain.setVisibility(View.GONE);
        } else {
            mBinding.huaweiContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent only receives touches that no child view handled, such as taps
        // outside the window. Returning true skips the default cancel-on-outside-touch handling,
        // so taps outside never cancel a non-touchable dialog.
        if (!touchable) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private View.OnClickListener onWeixinClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the analytics agent before handling it, as every handler below
            // also does.
            VdsAgent.onClick(this, v);
            dismiss();
            listener.onSelected(PAY_METHOD_WEIXIN);
        }
    };

    private View.OnClickListener onAliClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            dismiss();
            listener.onSelected(PAY_METHOD_ALI);
        }
    };
    private View.OnClickListener onUnionClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            dismiss();
            listener.onSelected(PAY_METHOD_UNION);
        }
    };

    /**
     * Closing notifies the listener through isfinish rather than onSelected. It does so before
     * dismissing, the reverse of the order in the option handlers.
     */
    private View.OnClickListener onClosedClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            listener.isfinish();
            dismiss();
        }
    };

    private View.OnClickListener onHuaweiClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            dismiss();
            listener.onSelected(PAY_METHOD_HUAWEI);
        }
    };

    /**
     * Builds the dialog and shows it at once, returning it so the caller can keep a reference and
     * dismiss it later.
     */
    public static PayMethodDialog startSelf(Context context, boolean touchable, PayMethodListener listener) {
        PayMethodDialog dialog = new PayMethodDialog(context, touchable, listener);
        dialog.show();
        return dialog;
    }
}
