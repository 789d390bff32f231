/*
 * Shows one web page in a WebView with JavaScript enabled, loading the URL from the targetUrl
 * extra.
 */
package com.ixtetor.jnwtv.html5;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 网页：打开 targetUrl
 */
public class BrowserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        initToolbar("");
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("targetUrl"));
    }
}
