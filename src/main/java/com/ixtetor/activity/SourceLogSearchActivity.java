/*
 * Search screen for the resource area's logs: it sets its title and reuses MixLogPage's log
 * adapter, built with argument 2.
 */
package com.ixtetor.activity;

import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.fragment.MixLogPage;

/**
 * 搜索资源区的日志
 */
public class SourceLogSearchActivity extends BaseSearchActivity {

    @Override
    protected String title() {
        return "搜索资源";
    }

    @Override
    protected RowsAdapter createAdapter() {
        return MixLogPage.logs(2);
    }
}
