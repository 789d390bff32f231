package com.ixtetor.activity;

import android.view.View;

import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.adapter.RowsAdapter;

import org.json.JSONObject;

/**
 * 搜索剧和漫画
 */
public class SearchActivity extends BaseSearchActivity {

    @Override
    protected String title() {
        return "搜索";
    }

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter("http://appserver.example:8080/app-client/project/search", "projectList", "liveCartoonList") {
            @Override
            protected String[] texts(JSONObject row) {
                return row.has("cartoonTitle")
                        ? new String[]{row.optString("cartoonTitle"), "漫画 · " + row.optString("cartoonDesc"), row.optString("cartoonCoverUrl")}
                        : new String[]{row.optString("projectName"), row.optString("projectDesc"), row.optString("projectCoverUrl")};
            }

            @Override
            protected void onRowClick(View v, JSONObject row) {
                ProjectDetailsActivity.startSelf(SearchActivity.this, row.optString("piId"), row.has("cartoonTitle") ? "cartoon" : "drama");
            }
        };
    }
}
