/*
 * Lists chased image dramas taken from the response's projectList, and reloads on
 * ChaseProjectEvent. Tapping a row marks it read as kind "project", removes haveUpdate so the
 * marker disappears, and opens ProjectDetailsActivity with "drama".
 */
package com.ixtetor.fragment;

import android.view.View;

import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.events.ChaseProjectEvent;

import org.json.JSONObject;

/**
 * 收藏 - 图片剧：追的剧
 */
public class ChasedProjectsFragment extends RowsFragment {

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter<JSONObject>("https://appserver.example:8080/app-client/project/chasedlist", "projectList") {
            @Override
            protected String[] texts(JSONObject row) {
                return new String[]{row.optString("projectName"), updated(row.optString("haveUpdate"), row.optString("projectDesc")), row.optString("projectCoverUrl")};
            }

            @Override
            protected void onRowClick(View v, JSONObject row) {
                read(row.optString("haveUpdate"), "project", row.optString("piId"));
                row.remove("haveUpdate");
                // read sends kind "project" while the details screen receives "drama"; the two
                // strings go to different receivers and are not interchangeable.
                ProjectDetailsActivity.startSelf(getActivity(), row.optString("piId"), "drama");
            }
        };
    }

    @Override
    protected boolean subscribes() {
        return true;
    }

    public void onEventMainThread(ChaseProjectEvent event) {
        mAdapter.reload();
    }
}
