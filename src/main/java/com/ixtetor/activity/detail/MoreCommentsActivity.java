/*
 * Shows one comment and its replies as stacked rows in a LinearLayout.
 * CartoonCommentActivity.addComment adds the comment first and then each reply, so child 0 is
 * always the parent comment. Long-pressing a reply lets a manager open a dialog carrying the reply
 * id, its child index and the comment id. The matching DeleteCommentEvent then removes that child
 * and lowers the count on child 0. EventBus registration lasts from onCreate to onDestroy.
 */
package com.ixtetor.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.Comment;
import com.ixtetor.cartoon.CartoonCommentActivity;
import com.ixtetor.dialog.GenderDialog;
import com.ixtetor.events.DeleteCommentEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论详情：评论和它的回复；管理员长按一条回复可删除
 */
public class MoreCommentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initToolbar("评论详情");
        EventBus.getDefault().register(this);
        // The extra is named "pid", but it is sent to the server as piId and passed to addComment.
        final String piId = getIntent().getStringExtra("pid");
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/project/querycommentreplybypcid")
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
                                // Data is read twice: once as a Comment for the parent row and
                                // once as JSON for its replyList. A missing replyList adds no
                                // reply rows.
                                Comment data = GsonUtils.fromJson(json.optString("Data"), Comment.class);
                                LinearLayout container = (LinearLayout) findViewById(R.id.container);
                                CartoonCommentActivity.addComment(MoreCommentsActivity.this, container, data, piId);
                                JSONArray replies = json.getJSONObject("Data").optJSONArray("replyList");
                                for (int i = 0; replies != null && i < replies.length(); i++) {
                                    Comment reply = GsonUtils.fromJson(replies.getString(i), Comment.class);
                                    CartoonCommentActivity.addComment(MoreCommentsActivity.this, container, reply, piId);
                                    // pcrId comes from the raw reply JSON and is captured by the
                                    // listener for the dialog.
                                    final String pcrId = replies.getJSONObject(i).optString("pcrId");
                                    // The reply just added is the container's last child, so the
                                    // listener goes on it. The index sent to the dialog is taken
                                    // from the parent at press time. For example, the second reply
                                    // sits at index 2, after the comment at index 0.
                                    container.getChildAt(container.getChildCount() - 1).setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            if (!"Y".equals(App.getUserInfo().isManager)) {
                                                return false;
                                            }
                                            new GenderDialog(MoreCommentsActivity.this, pcrId, ((ViewGroup) v.getParent()).indexOfChild(v),
                                                    getIntent().getStringExtra("pcId")).showGenderDialog(MoreCommentsActivity.this);
                                            return true;
                                        }
                                    });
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

    /** 管理员删掉的回复：去掉第 deleteIndex 行，评论的回复数减一 */
    public void onEventMainThread(DeleteCommentEvent event) {
        if (event.isMe(getIntent().getStringExtra("pcId"))) {
            LinearLayout container = (LinearLayout) findViewById(R.id.container);
            // deleteIndex is the child index handed to the dialog when the reply was long-pressed.
            container.removeViewAt(event.deleteIndex);
            // Child 0 is the parent comment, and its comment_num view holds the reply count.
            TextView replyNums = (TextView) container.getChildAt(0).findViewById(R.id.comment_num);
            // The count is parsed and lowered by one, so "5" becomes "4".
            replyNums.setText((Integer.parseInt(replyNums.getText().toString()) - 1) + "");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
