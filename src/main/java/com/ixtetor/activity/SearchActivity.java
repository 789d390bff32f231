/*
 * Supplies the search screen's title and row adapter. The adapter merges projects and live
 * cartoons from one search response into a single mixed list. It maps each row to three display
 * strings. On click it opens project details with a type that tells that screen which part to
 * show.
 */
package com.ixtetor.activity;

import android.view.View;

import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.bean.ListSearchResultResponse;
import com.ixtetor.bean.LiveCartoon;
import com.ixtetor.bean.SearchMovie;
import com.ixtetor.jnwtv.utils.GsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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
        return new RowsAdapter<Object>("https://appserver.example:8080/app-client/project/search") {
            @Override
            protected List<Object> rows(String response, JSONObject data) {
                ListSearchResultResponse r = GsonUtils.fromJson(response, ListSearchResultResponse.class);
                // Projects come first and cartoons follow. With 3 projects and 2 cartoons, rows
                // 0–2 are SearchMovie and rows 3–4 are LiveCartoon. Any row that is not a
                // LiveCartoon is cast to SearchMovie.
                List<Object> rows = new ArrayList<Object>(r.data.projectList);
                rows.addAll(r.data.liveCartoonList);
                return rows;
            }

            @Override
            protected String[] texts(Object row) {
                if (row instanceof LiveCartoon) {
                    LiveCartoon cartoon = (LiveCartoon) row;
                    // The three strings are, in order, title, subtitle and cover URL. Cartoons get
                    // a fixed subtitle instead of a description.
                    return new String[]{cartoon.getCartoonTitle(), "漫画", cartoon.getCartoonCoverUrl()};
                }
                SearchMovie movie = (SearchMovie) row;
                return new String[]{movie.projectName, movie.projectDesc, movie.projectCoverUrl};
            }

            @Override
            protected void onRowClick(View v, Object row) {
                // Cartoon rows open the detail screen with type "cartoon", which shows its cartoon
                // part. Every other row passes "drama".
                if (row instanceof LiveCartoon) {
                    ProjectDetailsActivity.startSelf(SearchActivity.this, ((LiveCartoon) row).getPiId(), "cartoon");
                } else {
                    ProjectDetailsActivity.startSelf(SearchActivity.this, ((SearchMovie) row).piId, "drama");
                }
            }
        };
    }
}
