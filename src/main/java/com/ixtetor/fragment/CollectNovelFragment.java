package com.ixtetor.fragment;

import android.view.View;

import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.events.ChaseNovelEvent;

import org.json.JSONObject;

/**
 * 收藏 - 原著：书架上的小说
 */
public class CollectNovelFragment extends RowsFragment {

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter("http://appserver.example:8080/app-client/novel/mybookcase", "myBookCase") {
            @Override
            protected String[] texts(JSONObject row) {
                return new String[]{row.optString("novelName"), updated(row, row.optString("novelAuthor")), row.optString("novelCoverImg")};
            }

            @Override
            protected void onRowClick(View v, JSONObject row) {
                read(row, "novel", row.optString("niId"));
            }
        };
    }

    @Override
    protected boolean subscribes() {
        return true;
    }

    public void onEventMainThread(ChaseNovelEvent event) {
        mAdapter.reload();
    }
}
