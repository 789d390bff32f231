/*
 * Shows the web page whose address arrives in the url intent extra, in the layout's WebView under
 * the toolbar title 邀请规则.
 */
package com.ixtetor.activity.task;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 邀请规则（h5）
 */
public class FriendRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_rule);
        initToolbar("邀请规则");
        ((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
