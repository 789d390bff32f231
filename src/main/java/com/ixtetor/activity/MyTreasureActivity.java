/*
 * Shows the user's jPoint balance, formatted with reward_all_jpoint, under a "我的宝物" toolbar. The
 * value is read once in onCreate.
 */
package com.ixtetor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 我的宝物
 */
public class MyTreasureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_treasure);
        initToolbar("我的宝物");
        ((TextView) findViewById(R.id.tv_jpoint)).setText(getString(R.string.reward_all_jpoint, App.getUserInfo().getJpoint() + ""));
    }
}
