/*
 * Shows a full-width lock prompt that cannot be cancelled by the back key or by an outside touch.
 * In onCreate it fills in three values: the consume text given by the caller, the user's Jpoint
 * count from App.getUserInfo(), and the coupon count from AppContext. The buy, share, VIP and
 * close views all share the one listener passed to the constructor, so that listener must tell
 * them apart by view id. A LockDialogView registered through getLockDialogView can then adjust the
 * coupon text and share button.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.jnwtv.AppContext;

public class CartoonLockDialog extends Dialog {
    private final Activity activity;
    private final View.OnClickListener listener;
    private final String consume;
    private final String vip;

    private TextView mTvConsume;
    private TextView mTvJudian;
    private TextView mTvDaijing;
    private Button mBtBuy,mBtnShare,mBtnVip;
    private ImageView mIvClose;

    /**
     * The listener is stored here but only attached in onCreate, so it is wired on first show.
     * Nothing can act on these views before that point.
     */
    public CartoonLockDialog(Activity activity, String consume, String vip, View.OnClickListener listener) {
        super(activity, R.style.share_dialog);
        this.activity = activity;
        this.consume = consume;
        this.vip=vip;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cartoonlock);

        // Cancellation is turned off, so the dialog closes only when the shared listener's
        // handling of a button dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window spans the screen width and wraps its content height; the zeroed decor padding
        // removes the theme's inset around the layout.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mTvConsume = (TextView) findViewById(R.id.tv_consume);
        mTvJudian = (TextView) findViewById(R.id.tv_judian);
        mTvDaijing = (TextView) findViewById(R.id.tv_daijing);
        mBtBuy = (Button) findViewById(R.id.btn_buy);
        mBtnShare = (Button) findViewById(R.id.btn_share);
        mBtnVip = (Button) findViewById(R.id.btn_vip);
        mIvClose = (ImageView) findViewById(R.id.iv_lock_colse);
        mTvConsume.setText(consume);
        // The %d format needs an integral value, so getJpoint() and getCoupon() must return an
        // integer type; otherwise String.format throws.
        mTvJudian.setText(String.format("%d",App.getUserInfo().getJpoint()));
        mTvDaijing.setText(String.format("%d",AppContext.getCoupon(activity.getApplicationContext())));


        mBtBuy.setOnClickListener(listener);
        mBtnShare.setOnClickListener(listener);
        mBtnVip.setOnClickListener(listener);
        mIvClose.setOnClickListener(listener);

        // The hook runs once, at the end of onCreate, so it must be registered before the dialog
        // is first shown to take effect.
        if(mLockDialogView!=null){
            mLockDialogView.lockView(mTvDaijing,mBtnShare);
        }
    }

    /**
     * Despite its name this method stores the callback rather than returning one. It replaces any
     * earlier registration, and null turns the hook off.
     */
    public void getLockDialogView(LockDialogView lockDialogView){
        mLockDialogView=lockDialogView;
    }

    private LockDialogView mLockDialogView;
    public interface LockDialogView{
        void lockView(TextView tvNum,Button btnShare);
    }
}
