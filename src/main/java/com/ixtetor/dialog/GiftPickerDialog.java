/*
 * Shows a full-width gift carousel in a ViewPager with a greeting box, and reports the page the
 * user lands on and the chosen gift back to a GiftPickerListener. Every page is kept alive, and
 * the message line follows the greeting of the selected gift. Close hides the keyboard and
 * dismisses. The send control hides the keyboard, dismisses, and hands the trimmed greeting text
 * to the listener as the clicked view's tag. When touchable is false, all dialog-level touch
 * handling is consumed.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.adapter.GiftPickerAdapter;
import com.ixtetor.bean.GiftInfo;
import com.ixtetor.databinding.DialogGiftPickerBinding;
import com.ixtetor.jnwtv.listener.GiftPickerListener;
import com.ixtetor.model.ScaleAlphaTransformer;

import java.util.List;

public class GiftPickerDialog extends Dialog implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Activity activity;
    private TextView message;
    private GiftPickerAdapter mAdapter;
    private DialogGiftPickerBinding mBinding;
    private GiftPickerListener listener;
    private List<GiftInfo> datas;
    private boolean touchable;

    /**
     * datas must be non-empty, since onCreate reads datas.get(0) and sizes the offscreen limit
     * from the list.
     */
    public GiftPickerDialog(Activity activity, boolean touchable, List<GiftInfo> datas, GiftPickerListener listener) {
        super(activity, R.style.GiftGivingDialogStyle);
        this.activity = activity;
        this.touchable = touchable;
        this.datas = datas;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_picker);
        mBinding = DataBindingUtil.bind(findViewById(R.id.content));
        message = (TextView) findViewById(R.id.message);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);



        mAdapter = new GiftPickerAdapter(activity, datas);
        // A limit of size - 1 keeps every gift page created. For 5 gifts it is 4, so all pages
        // stay in memory; for 1 gift it is 0, which ViewPager raises to its default of 1.
        mBinding.viewPager.setOffscreenPageLimit(datas.size() - 1);
        mBinding.viewPager.setAdapter(mAdapter);
        // true draws pages in reverse order, so later pages are drawn first, while
        // ScaleAlphaTransformer scales and fades pages by their offset.
        mBinding.viewPager.setPageTransformer(true,new ScaleAlphaTransformer());
        mBinding.viewPager.addOnPageChangeListener(this);
        mBinding.setOnClick(this);

        // onPageSelected does not fire for the starting page, so page 0's greeting is set here by
        // hand.
        message.setText(datas.get(0).getGiftGreetings());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener learns the new index before the message updates; position is an index into
        // datas.
        listener.onScroll(position);
        message.setText(datas.get(position).getGiftGreetings());
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.close:
                // The keyboard is hidden before dismiss, while the greeting field is still
                // attached to a window.
                hideSoftInput(mBinding.greet);
                dismiss();
                break;
            case R.id.im:
                hideSoftInput(mBinding.greet);
                dismiss();
                // The greeting is trimmed and stored on the clicked view, so the listener reads it
                // with v.getTag(); an empty greeting arrives as "".
                v.setTag(mBinding.greet.getText().toString().trim());
                listener.onClick(v);
                break;
        }
    }
    public static GiftPickerDialog start(Activity activity, boolean touchable, List<GiftInfo> datas, GiftPickerListener listener) {
        GiftPickerDialog dialog = new GiftPickerDialog(activity,touchable,datas,listener);
        dialog.show();
        return dialog;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touchable is false every touch reaching the dialog is reported as handled and the
        // default Dialog handling is skipped. That default handling includes cancelling on an
        // outside touch.
        return touchable? super.onTouchEvent(event):true;
    }

    public void hideSoftInput(EditText et) {
        // hideSoftInputFromWindow with flag 0 hides the keyboard shown for the field's window,
        // using the token the field is attached under.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getApplicationWindowToken(), 0);
    }
}
