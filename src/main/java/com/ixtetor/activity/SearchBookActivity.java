/*
 * Search screen for source books: it sets its own title and reuses the novel row adapter returned
 * by OriginalFragment.novels().
 */
package com.ixtetor.activity;

import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.home.OriginalFragment;

/**
 * 搜索原著
 */
public class SearchBookActivity extends BaseSearchActivity {

    @Override
    protected String title() {
        return "搜索原著";
    }

    @Override
    protected RowsAdapter createAdapter() {
        return OriginalFragment.novels();
    }
}
