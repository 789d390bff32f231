/*
 * Shows only a toolbar titled "送流量" on the toolbar_title layout. No intent extras are read here.
 */
package com.ixtetor.activity;

import android.os.Bundle;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 送流量（调用方传 busiId）
 */
public class JnwtvSendtrafficActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_title);
        initToolbar("送流量");
    }
}
