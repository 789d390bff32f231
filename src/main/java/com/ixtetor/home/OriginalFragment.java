/*
 * Original novels page; its list comes from the static novels factory, which needs no fragment
 * instance.
 */
package com.ixtetor.home;

import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.fragment.RowsFragment;

import org.json.JSONObject;

/**
 * 创作 - 原著：原著小说
 */
public class OriginalFragment extends RowsFragment {

    @Override
    protected RowsAdapter createAdapter() {
        return novels();
    }

    public static RowsAdapter novels() {
        return new RowsAdapter<JSONObject>("https://appserver.example:8080/app-client/novel/list", "novelList") {
            @Override
            protected String[] texts(JSONObject row) {
                // The second text joins author and description with a space, for example "Ann" and
                // "A tale" give "Ann A tale".
                return new String[]{row.optString("novelName"), row.optString("novelAuthor") + " " + row.optString("novelDesc"), row.optString("novelCoverImg")};
            }
        };
    }
}
