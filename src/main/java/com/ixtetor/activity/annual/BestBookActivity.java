/*
 * Shows the shared toolbar layout titled for the best source-book screen. It reads no intent
 * extras and loads no data.
 */
package com.ixtetor.activity.annual;

import android.os.Bundle;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 最佳原著（调用方传 oscarActiveId）
 */
public class BestBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_title);
        initToolbar("最佳原著");
    }
}
