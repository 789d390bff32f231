/*
 * Shows the current nickname and a sex field. Tapping the sex field opens a GenderDialog, and
 * setSex is the method through which a chosen value is written into the field and the dialog
 * dismissed.
 */
package com.ixtetor.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.dialog.GenderDialog;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 修改个人资料：昵称、性别
 */
public class AmendUserInfoActivity extends BaseActivity {
    private TextView tvSex;
    private GenderDialog genderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_user_info);
        initToolbar("个人资料");
        ((TextView) findViewById(R.id.tv_nick)).setText(App.getUserInfo().getUsernick());
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and kept in genderDialog so setSex can
                // dismiss it.
                genderDialog = new GenderDialog(AmendUserInfoActivity.this, false, null, null);
                genderDialog.showGenderDialog(AmendUserInfoActivity.this);
            }
        });
    }

    /**
     * 1 男 0 女
     */
    public void setSex(int sex) {
        // Any value other than 1 shows 女: both 0 and 2 read 性别：女.
        tvSex.setText(sex == 1 ? "性别：男" : "性别：女");
        // Closes the dialog created by the most recent tap on the sex field.
        genderDialog.dismiss();
    }
}
