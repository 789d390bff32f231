/*
 * Base search screen. Subclasses supply the toolbar title and a RowsAdapter. When the search
 * button is pressed, the trimmed keyword is set as the adapter's "keyword" parameter and the
 * adapter reloads. A blank keyword gives a toast and no request.
 */
package com.ixtetor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 搜索页：输入关键字，列出接口返回的结果
 */
public abstract class BaseSearchActivity extends BaseActivity {
    private RowsAdapter mAdapter;

    protected abstract String title();

    protected abstract RowsAdapter createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initToolbar(title());
        final EditText etSearch = (EditText) findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created once per screen, so every search reuses the same adapter and only changes its
        // parameter.
        recyclerView.setAdapter(mAdapter = createAdapter());
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    toast("请输入搜索内容");
                    return;
                }
                hideSoftInput(etSearch);
                // Trimmed again here, so "  cat " is sent as "cat", the same text that passed the
                // blank check.
                mAdapter.param("keyword", etSearch.getText().toString().trim()).reload();
            }
        });
    }
}
