package com.ixtetor.activity.detail;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.Comment;
import com.ixtetor.cartoon.CartoonCommentActivity;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论详情
 */
public class MoreCommentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initToolbar("评论详情");
        final String piId = getIntent().getStringExtra("pid");
        new NetworkTask.Builder().direct("http://appserver.example:8080/app-client/project/querycommentreplybypcid")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", piId)
                .addParam("pcId", getIntent().getStringExtra("pcId"))
                .addParam("mnId", getIntent().getStringExtra("mnId"))
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("0".equals(json.optString("Result"))) {
                                Comment data = GsonUtils.fromJson(json.optString("Data"), Comment.class);
                                LinearLayout container = (LinearLayout) findViewById(R.id.container);
                                CartoonCommentActivity.addComment(MoreCommentsActivity.this, container, data, piId);
                                JSONArray replies = json.getJSONObject("Data").optJSONArray("replyList");
                                for (int i = 0; replies != null && i < replies.length(); i++) {
                                    Comment reply = GsonUtils.fromJson(replies.getString(i), Comment.class);
                                    CartoonCommentActivity.addComment(MoreCommentsActivity.this, container, reply, piId);
                                }
                            } else {
                                toast(Util.unicode2String(json.optString("Desc")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("网络错误，请检查您的网络连接");
                    }
                }).build().execute();
    }
}
