package com.ixtetor.fragment;

import android.view.View;

import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.jnwtv.personal.UserInfoActivity;

import org.json.JSONObject;

/**
 * 收藏 - 关注：关注的人的动态
 */
public class FocusFragment extends RowsFragment {

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter("http://api.example:8080/client/user/attentionlist", "attentionList") {
            @Override
            protected String[] texts(JSONObject row) {
                return new String[]{row.optString("userNick"), row.optString("content"), row.optString("headImgUrl")};
            }

            @Override
            protected void onRowClick(View v, JSONObject row) {
                UserInfoActivity.startSelf(getActivity(), row.optString("account"));
            }
        };
    }
}
