/*
 * Shows the user's avatar from the headImgUrl extra and the nickname through data binding. Every
 * click bound through setOnClick goes to OpenVipActivity. onResume refreshes the button text and
 * the expiry line from the stored VIP state.
 */
package com.ixtetor.activity.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.databinding.ActivityJnwtvVipBinding;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Util;

/**
 * VIP特权：头像、昵称和各项特权，点任一项去开通/续费
 */
public class JnwtvVipActivity extends BaseActivity {
    private ActivityJnwtvVipBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_jnwtv_vip);
        initToolbar("VIP特权");
        GlideUtil.setAvatar(this, getIntent().getStringExtra("headImgUrl"), mBinding.ivAvatar);
        mBinding.tvNickName.setText(App.getUserInfo().getUsernick());
        // One listener serves every view the layout binds to onClick; OpenVipActivity.start
        // receives null as its second argument.
        mBinding.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenVipActivity.start(JnwtvVipActivity.this, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from OpenVipActivity re-reads VIP state; a valid VIP
        // sees 立即续费, anyone else 开通包月.
        mBinding.openBt.setText(AppContext.validateVipAuth(this) ? "立即续费" : "开通包月");
        // When VIP is valid, the expiry line shows getVipValidateDate's value formatted with the
        // pattern yyyy-MM-dd.
        mBinding.tvDesc.setText(AppContext.validateVipAuth(this)
                ? "VIP有效期至" + Util.getCurrentMonth(AppContext.getVipValidateDate(this), "yyyy-MM-dd") : "未开通VIP");
    }
}
