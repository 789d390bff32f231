/*
 * Lists chased live cartoons taken from the liveCartoonList in the chasedlist response, and
 * reloads on ChaseCartoonEvent. Each row shows the title, the description with the update marker,
 * and the cover. Tapping a row marks it read as kind "cartoon", removes its haveUpdate key and
 * opens ProjectDetailsActivity in "cartoon" mode.
 */
package com.ixtetor.fragment;

import android.view.View;

import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.events.ChaseCartoonEvent;

import org.json.JSONObject;

/**
 * 收藏 - 真人漫：追的漫画
 */
public class ChasedCartoonsFragment extends RowsFragment {

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter<JSONObject>("https://appserver.cartoon.example:8080/app-client/projectcartoon/chasedlist", "liveCartoonList") {
            @Override
            protected String[] texts(JSONObject row) {
                return new String[]{row.optString("cartoonTitle"), updated(row.optString("haveUpdate"), row.optString("cartoonDesc")), row.optString("cartoonCoverUrl")};
            }

            @Override
            protected void onRowClick(View v, JSONObject row) {
                read(row.optString("haveUpdate"), "cartoon", row.optString("piId"));
                // With the key gone, later optString calls return "", so updated() no longer adds
                // the marker when read's scheduled rebind runs.
                row.remove("haveUpdate");
                ProjectDetailsActivity.startSelf(getActivity(), row.optString("piId"), "cartoon");
            }
        };
    }

    @Override
    protected boolean subscribes() {
        return true;
    }

    public void onEventMainThread(ChaseCartoonEvent event) {
        mAdapter.reload();
    }
}
