/*
 * Shows a screen holding only a toolbar with its title. It loads no data and has no other
 * behaviour.
 */
package com.ixtetor.activity;

import android.os.Bundle;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 召唤好友
 */
public class SummonFriendsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_title);
        initToolbar("召唤好友");
    }
}
