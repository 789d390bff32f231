/*
 * Shows an original work's author and description from intent extras. It has a download button and
 * an original-link button, and each opens its URL with ACTION_VIEW. A button is shown only when
 * its extra is non-empty.
 */
package com.ixtetor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 原著：简介、下载与原文链接
 */
public class DownloadZyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_zy);
        Intent intent = getIntent();
        initToolbar(intent.getStringExtra("projectName"));
        ((TextView) findViewById(R.id.tv_author)).setText(intent.getStringExtra("projectAuthor"));
        // projectDescOriginal is preferred. projectDesc is used when it is null or empty.
        String desc = intent.getStringExtra("projectDescOriginal");
        ((TextView) findViewById(R.id.tv_desc)).setText(TextUtils.isEmpty(desc) ? intent.getStringExtra("projectDesc") : desc);
        findViewById(R.id.btn_download).setVisibility(TextUtils.isEmpty(intent.getStringExtra("downloadLinkAndroid")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_original).setVisibility(TextUtils.isEmpty(intent.getStringExtra("projectOriginalUrl")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.btn_original).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The clicked button's id picks which extra supplies the URL. A hidden button cannot be
        // clicked, so the chosen extra is non-empty.
        String url = getIntent().getStringExtra(v.getId() == R.id.btn_download ? "downloadLinkAndroid" : "projectOriginalUrl");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
