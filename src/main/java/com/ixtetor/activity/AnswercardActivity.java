/*
 * Shows only a toolbar titled "问答卡" on the toolbar_title layout. No intent extras are read here.
 */
package com.ixtetor.activity;

import android.os.Bundle;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 问答卡（调用方传 questionId）
 */
public class AnswercardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_title);
        initToolbar("问答卡");
    }
}
