/*
 * Shows the user's novel bookshelf and reloads it on ChaseNovelEvent. Rows come from parsing the
 * whole response as MyBookResponse rather than from the data object. Each row shows the novel
 * name, the author with the update marker, and the cover image.
 */
package com.ixtetor.fragment;

import android.view.View;

import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.bean.Response.MyBookResponse;
import com.ixtetor.bean.Response.MyBookResponse.MyBookCase;
import com.ixtetor.events.ChaseNovelEvent;
import com.ixtetor.jnwtv.utils.GsonUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 收藏 - 原著：书架上的小说
 */
public class CollectNovelFragment extends RowsFragment {

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter<MyBookCase>("https://appserver.example:8080/app-client/novel/mybookcase") {
            @Override
            protected List<MyBookCase> rows(String response, JSONObject data) {
                // Parses the raw response string, so the data.myBookCase path inside
                // MyBookResponse decides which rows appear; the data argument is not used.
                return ((MyBookResponse) GsonUtils.fromJson(response, MyBookResponse.class)).data.myBookCase;
            }

            @Override
            protected String[] texts(MyBookCase row) {
                return new String[]{row.novelName, updated(row.haveUpdate, row.novelAuthor), row.novelCoverImg};
            }

            @Override
            protected void onRowClick(View v, MyBookCase row) {
                read(row.haveUpdate, "novel", String.valueOf(row.niId));
                // Setting "N" after read means updated() drops the marker when read's scheduled
                // rebind draws this row.
                row.haveUpdate = "N";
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
