/*
 * Shows every comment on one comic project. onCreate reads the project id, requests the comment
 * list with the user's account and token, and on success adds one row per comment through
 * addComment. addComment is static and takes any Activity, so other screens can build the same
 * rows. A failed request or a non-zero Result only shows a toast, leaving the container empty.
 */
package com.ixtetor.cartoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.detail.MoreCommentsActivity;
import com.ixtetor.bean.Comment;
import com.ixtetor.databinding.ItemCartoonCommentBinding;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.TimeUtil;
import com.ixtetor.util.Util;

import org.json.JSONObject;

import java.util.List;

/**
 * 漫画作品的全部评论
 */
public class CartoonCommentActivity extends BaseActivity {
    private String mPiId;
    private LinearLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initToolbar("全部评论");
        // The extra key is "pild", so the caller must put the id under exactly that key.
        mPiId = getIntent().getStringExtra("pild");
        mContainer = (LinearLayout) findViewById(R.id.container);
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/project/getprojectcommentlist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", mPiId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only Result "0" counts as success; any other code shows Desc after
                            // Util.unicode2String and adds no rows.
                            if (!"0".equals(json.optString("Result"))) {
                                toast(Util.unicode2String(json.optString("Desc")));
                                return;
                            }
                            // The anonymous TypeToken subclass keeps List<Comment> at runtime,
                            // which a plain List.class would lose.
                            List<Comment> datas = GsonUtils.instance().fromJson(json.optString("Data"), new TypeToken<List<Comment>>() {
                            }.getType());
                            for (Comment data : datas) {
                                addComment(CartoonCommentActivity.this, mContainer, data, mPiId);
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

    /**
     * 加一行评论，点击进入评论详情
     */
    public static void addComment(final Activity activity, LinearLayout container, final Comment data, final String piId) {
        // Inflating with the container as parent but attachToRoot false gives the row the
        // container's layout params, while the row itself is added only at the end, after every
        // view is filled.
        ItemCartoonCommentBinding binding = ItemCartoonCommentBinding.inflate(activity.getLayoutInflater(), container, false);
        GlideUtil.setAvatar(data.getHeadImgUrl(), binding.avatar);
        binding.name.setText(Util.isBlank(data.getUserNick()) ? activity.getString(R.string.nameless) : data.getUserNick());
        binding.grade.setText(String.format("LV.%s", data.getLvNo()));
        // For floor "3" the line reads 第3楼, then two spaces, then whatever TimeUtil gives for the
        // date in pattern yyyy-MM-dd HH:mm:ss.
        binding.time.setText(String.format("第%s楼  %s", data.getFloor(), TimeUtil.formatDisplayTime(data.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
        binding.content.setText(data.getContent());
        binding.likeIcon.setImageResource("Y".equals(data.getIsLike()) ? R.drawable.zambia_normal : R.drawable.zambia_pressed);
        binding.likeNum.setText(data.getLikeNums());
        binding.commentNum.setText(data.getReplyNums());
        // GONE, not INVISIBLE, so the hidden labels take no space in the row.
        binding.ownerLabel.setVisibility("Y".equals(data.getIsOwner()) ? View.VISIBLE : View.GONE);
        binding.guardianLabel.setVisibility("Y".equals(data.getIsBigPapa()) ? View.VISIBLE : View.GONE);
        binding.firstBloodLabel.setVisibility("Y".equals(data.getIsFirstBlood()) ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick runs first on each click, before the branch below.
                VdsAgent.onClick(this, v);
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(activity);
                } else if (!(activity instanceof MoreCommentsActivity)) {
                    Intent intent = new Intent(activity, MoreCommentsActivity.class);
                    // The project id goes out under "pid", though this screen received it under
                    // "pild".
                    intent.putExtra("pcId", data.getPcId());
                    intent.putExtra("pid", piId);
                    activity.startActivity(intent);
                }
            }
        });
        container.addView(binding.getRoot());
    }
}
