/*
 * Binds a phone number to the signed-in account in two steps: request an SMS code, then submit the
 * number with that code. Tapping the code label checks for an 11-character number and calls sms. A
 * successful sms call starts a 60-second TimeCount that locks the phone field and shows a
 * countdown on the label. The submit button checks the number and a 4-character code, then
 * commitPhone posts them with the account and token. On success it returns the number in a result
 * intent and finishes. Each request disables the view that triggered it and re-enables that view
 * once a response or failure arrives, unless the activity is already finishing.
 */
package com.ixtetor.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.enums.StateCode;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Util;

/**
 * 手机绑定
 */
public class PhoneBindActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_identify)
    EditText mEtIdentify;
    @Bind(R.id.tv_identify)
    TextView mTvIdentify;
    @Bind(R.id.btn)
    Button mBtn;
    /**
     * Created in initView, so it exists before any click can start it. Both finish and onDestroy
     * cancel it.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        ButterKnife.bind(this);
        initToolbar("绑定手机");
        initView();
    }

    private void initView() {

        // A total of 60,000 ms with 1,000 ms ticks gives about sixty label updates.
        timeCount = new TimeCount(60 * 1000, 1000);

    }

    @Override
    public void finish() {
        // Cancelling here stops the ticks as soon as the activity begins finishing, before its
        // views are unbound. onDestroy cancels again to cover destruction without finish, such as
        // a configuration change.
        timeCount.cancel();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn, R.id.tv_identify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                String phoneNum = mEtPhone.getText().toString().trim();
                String identify = mEtIdentify.getText().toString().trim();
                // Only the length after trim is checked. "138 0000 0000" keeps its inner spaces
                // and has 13 characters, so it is rejected, but the characters themselves are not
                // checked to be digits.
                if (phoneNum.length() != 11) {
                    toast("请输入正确手机号");
                } else if (identify.length() != 4) {
                    toast("请输入正确验证码");
                } else {
                    commitPhone(phoneNum, identify);
                }
                break;
            case R.id.tv_identify:
                String phone = mEtPhone.getText().toString().trim();
                if (phone.length() != 11) {
                    // Invalid numbers here get a confirm dialog instead of a toast.
                    confirm("亲，请输入正确的手机号 !!!", false);
                } else {
                    sms(phone);
                }
                break;
        }
    }

    /**
     * phoneNum is final because the anonymous listener reads it to put it into the result intent.
     */
    private void commitPhone(final String phoneNum, String identify) {
        if (!isNetworkConnected()) {
            toast(getString(R.string.network_error));
        } else {
            showOrHideLoading(true);
            // Disabled so the number cannot be submitted twice while the request is pending.
            mBtn.setEnabled(false);
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/tk/bindmobile")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("userMobile", phoneNum)
                    .addParam("mobileCode", identify)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            if (isFinishing() || isDestroyed()) return;
                            // Parsing sits inside try so that malformed JSON shows a generic
                            // failure toast instead of crashing. The cleanup after the try runs in
                            // both cases.
                            try {
                                SimpleResponse sr = GsonUtils.instance().fromJson(response, SimpleResponse.class);
                                // The comparison starts from the constant, so a null result falls
                                // to the else branch instead of throwing.
                                if (StateCode.SUCC.getCode().equals(sr.getResult())) {
                                    toast("绑定成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("phone", phoneNum);
                                    // The result intent carries the bound number under "phone". It
                                    // is set before finish so the caller receives it.
                                    PhoneBindActivity.this.setResult(101, intent);
                                    finish();
                                } else {
                                    // The server's description is passed through
                                    // Util.unicode2String before it is shown.
                                    toast(Util.unicode2String(sr.getDesc()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("操作失败，请稍候重试");
                            }
                            showOrHideLoading(false);
                            mBtn.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (isFinishing() || isDestroyed()) return;
                            e.printStackTrace();
                            toast("操作失败，请稍候重试");
                            showOrHideLoading(false);
                            mBtn.setEnabled(true);
                        }
                    }).build().execute();
        }
    }

    private void sms(String userMobile) {
        if (!isNetworkConnected()) {
            toast(getString(R.string.network_error));
        } else {
            showOrHideLoading(true);
            mTvIdentify.setEnabled(false);
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/common/createmobilecode")
                    .addParam("userMobile", userMobile)
                    .addParam("action", "BIND_MOBILE")
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            if (isFinishing() || isDestroyed()) return;
                            try {
                                SimpleResponse sr = GsonUtils.instance().fromJson(response, SimpleResponse.class);
                                if (StateCode.SUCC.getCode().equals(sr.getResult())) {
                                    // The countdown starts only after the server reports success,
                                    // so a failed send leaves the label usable right away.
                                    timeCount.start();
                                } else if ("122".equals(sr.getResult())) {
                                    toast("发送验证码失败");
                                } else if ("10".equals(sr.getResult())) {
                                    toast("发送验证码失败");
                                } else {
                                    toast(Util.unicode2String(sr.getDesc()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("操作失败，请稍候重试");
                            }
                            showOrHideLoading(false);
                            // The label is re-enabled here, but once the timer is running each
                            // tick disables it again until onFinish.
                            mTvIdentify.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (isFinishing() || isDestroyed()) return;
                            e.printStackTrace();
                            toast("操作失败，请稍候重试");
                            showOrHideLoading(false);
                            mTvIdentify.setEnabled(true);
                        }
                    }).build().execute();

        }

    }


    /**
     * Drives the resend countdown on the code label. It uses the activity's bound views, so it
     * must be cancelled before they are unbound.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label so a new code can be requested, and unlocks the input fields.
            mTvIdentify.setTextColor(Color.parseColor("#ff859d"));
            mTvIdentify.setText("获取验证码");
            mEtIdentify.setEnabled(true);
            mEtPhone.setEnabled(true);
            mTvIdentify.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Keeps the phone field locked for the rest of the countdown. onFinish unlocks it.
            mEtPhone.setEnabled(false);
            mTvIdentify.setTextColor(Color.parseColor("#9b9b9b"));
            // Integer division truncates, so 4,500 ms remaining shows 4.
            mTvIdentify.setText(millisUntilFinished / 1000 + "秒");
            mTvIdentify.setEnabled(false);
        }
    }
}
