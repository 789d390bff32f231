/*
 * Lists the people the user follows together with their latest content. Rows are parsed with Gson
 * from the attentionList string inside data. Each row shows the nick, content and avatar, and a
 * tap opens that account's profile page.
 */
package com.ixtetor.fragment;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.bean.Attention;
import com.ixtetor.jnwtv.personal.UserInfoActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 收藏 - 关注：关注的人的动态
 */
public class FocusFragment extends RowsFragment {

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter<Attention>("https://api.example:8080/client/user/attentionlist") {
            @Override
            protected List<Attention> rows(String response, JSONObject data) {
                // optString yields "" when attentionList is missing; the TypeToken keeps the
                // element type as Attention for Gson.
                return GsonUtils.instance().fromJson(data.optString("attentionList"), new TypeToken<List<Attention>>() {
                }.getType());
            }

            @Override
            protected String[] texts(Attention row) {
                return new String[]{row.userNick, row.content, row.headImgUrl};
            }

            @Override
            protected void onRowClick(View v, Attention row) {
                // The account field identifies whose profile UserInfoActivity opens.
                UserInfoActivity.startSelf(getActivity(), row.account);
            }
        };
    }
}
