/*
 * Shows the shared toolbar layout titled for the best-actor screen. It reads no intent extras and
 * loads no data.
 */
package com.ixtetor.activity.annual;

import android.os.Bundle;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 最佳演员（调用方传 oscarActiveId）
 */
public class BestActorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_title);
        initToolbar("最佳演员");
    }
}
