/*
 * Shows one log post and its replies in a single RecyclerView. Row 0 is a header binding built
 * once in onCreate and filled after a network fetch, and each later row is one reply. The reply
 * list and the header are shared with the event handler. When a DeleteCommentEvent for this post
 * arrives on the main thread, the reply is removed and the header's comment count drops by one.
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.ixtetor.activity.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.doujin.DoujinNumActivity;
import com.ixtetor.bean.LogDetail;
import com.ixtetor.bean.LogReply;
import com.ixtetor.databinding.ActivityLogDetailBinding;
import com.ixtetor.databinding.ItemLogCommentBinding;
import com.ixtetor.databinding.ItemLogDetailHeaderBinding;
import com.ixtetor.dialog.GenderDialog;
import com.ixtetor.events.DeleteCommentEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情：作者与正文，下面是评论；管理员长按评论可删除
 */
public class LogDetailActivity extends BaseActivity {
    /**
     * This header binding is inflated once and reused as the view of adapter row 0. bindHeader
     * fills it, and the delete handler edits its comment count.
     */
    private ItemLogDetailHeaderBinding mHeader;
    /**
     * Replies in display order. Adapter position p shows mReplies.get(p - 1) because row 0 is the
     * header.
     */
    private List<LogReply> mReplies = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLogDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_log_detail);
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView for its layout params but left unattached, since the
        // adapter attaches this root itself as row 0.
        mHeader = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_log_detail_header, binding.recyclerView, false);
        mAdapter = new ReplyAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        // Paired with unregister in onDestroy. Events are delivered to onEventMainThread below.
        EventBus.getDefault().register(this);
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/project/getprojectloginfobypliid")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("pliId", getIntent().getStringExtra("pliId"))
                .addParam("mnId", getIntent().getStringExtra("mnId"))
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Result "0" fills the header from Data and appends its replyList. A
                            // missing replyList defaults to "[]", so the list then shows only the
                            // header.
                            if ("0".equals(json.optString("Result"))) {
                                JSONObject data = json.getJSONObject("Data");
                                bindHeader(GsonUtils.fromJson(data.toString(), LogDetail.class));
                                List<LogReply> replies = GsonUtils.instance().fromJson(data.optString("replyList", "[]"), new TypeToken<List<LogReply>>() {
                                }.getType());
                                mReplies.addAll(replies);
                                mAdapter.notifyDataSetChanged();
                            } else if ("4060".equals(json.optString("Result"))) {
                                toast("该贴子已被删除");
                                finish();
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

    /**
     * Runs only while the event targets this post's pliId, and the loop condition checks that on
     * every pass. It finds the first reply whose plcId equals event.id, removes it, refreshes the
     * list and lowers the header count, for example from 12 to 11. With no match, nothing changes.
     */
    public void onEventMainThread(DeleteCommentEvent event) {
        for (int i = 0; event.isMe(getIntent().getStringExtra("pliId")) && i < mReplies.size(); i++) {
            if (event.id.equals(mReplies.get(i).plcId)) {
                mReplies.remove(i);
                mAdapter.notifyDataSetChanged();
                mHeader.commentNum.setText(String.valueOf(Integer.parseInt(mHeader.commentNum.getText().toString()) - 1));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Copies a fetched post into the header views. Missing fields hide their sections: a blank
     * nick falls back to a default name and a blank sex hides the icon. No images hides the image
     * strip, and a blank video URL hides the player. A blank fId hides the fan card, and a null
     * isAttention hides the follow button.
     */
    private void bindHeader(final LogDetail d) {
        mHeader.projectName.setText(d.projectName);
        GlideUtil.setAvatar(d.headImgUrl, mHeader.portrait);
        mHeader.name.setText(Util.isBlank(d.userNick) ? getString(R.string.nameless) : d.userNick);
        mHeader.lvNo.setText(d.lvNo);
        mHeader.content.setText(d.content);
        mHeader.time.setText(d.createDate);
        mHeader.commentNum.setText(String.valueOf(d.commentNums));
        mHeader.praiseNum.setText(String.valueOf(d.praiseNums));
        mHeader.sex.setVisibility(Util.isBlank(d.sex) ? View.GONE : View.VISIBLE);
        // Only "1" picks the man icon. Any other value picks the woman icon, which is already
        // hidden when sex is blank.
        mHeader.sex.setImageResource("1".equals(d.sex) ? R.drawable.ic_sex_man : R.drawable.ic_sex_woman);
        // Thumbnails are preferred. Full-size URLs are used only when the thumbnail list is null.
        List<String> thumbs = d.thumbImgUrlList == null ? d.imgUrlList : d.thumbImgUrlList;
        mHeader.multiImg.setVisibility(thumbs == null || thumbs.isEmpty() ? View.GONE : View.VISIBLE);
        // Each image is a square a quarter of the screen width, for example 270 px on a 1080 px
        // wide display.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; thumbs != null && i < thumbs.size(); i++) {
            ImageView img = new ImageView(this);
            mHeader.multiImg.addView(img, size, size);
            GlideUtil.setImage(this, thumbs.get(i), img, R.drawable.failedtoload);
        }
        mHeader.smallVideo.setVisibility(Util.isBlank(d.videoUrl) ? View.GONE : View.VISIBLE);
        if (!Util.isBlank(d.videoUrl)) {
            mHeader.smallVideo.setUp(d.videoUrl, d.videoCoverUrl);
        }
        mHeader.rlFan.setVisibility(Util.isBlank(d.getfId()) ? View.GONE : View.VISIBLE);
        mHeader.tvFanName.setText(d.getFanName());
        mHeader.tvFanDesc.setText(d.getFanDesc());
        GlideUtil.setImage(d.getCoverUrl(), mHeader.ivFan, R.drawable.failedtoload, R.drawable.failedtoload);
        mHeader.rlFan.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the fan card opens DoujinNumActivity with the post's fId.
                startActivity(new Intent(LogDetailActivity.this, DoujinNumActivity.class).putExtra("fId", d.getfId()));
            }
        });
        mHeader.attention.setVisibility(d.isAttention == null ? View.GONE : View.VISIBLE);
        mHeader.tvAttention.setText(d.isAttention() ? "已关注" : "关注");
        mHeader.btnPraise.setImageResource(d.isLike() ? R.drawable.zambia_normal : R.drawable.zambia_pressed);
        mHeader.recommendContainer.setVisibility(d.isRecommeded() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses two view types: 0 for the header at position 0 and 1 for reply rows. getItemCount is
     * the number of replies plus one.
     */
    private class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 returns the single shared header root rather than inflating a new view.
            View view = viewType == 0 ? mHeader.getRoot()
                    : DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_log_comment, parent, false).getRoot();
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // bindHeader has already filled the header, so binding row 0 does nothing.
            if (position == 0) {
                return;
            }
            final LogReply r = mReplies.get(position - 1);
            // Reply rows are inflated through DataBindingUtil, so their binding can be read back
            // from the root view.
            ItemLogCommentBinding b = DataBindingUtil.getBinding(holder.itemView);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed only when isManager is "Y". For anyone else it
                    // returns false. A manager gets a GenderDialog built with the reply's plcId
                    // and this post's pliId.
                    if (!"Y".equals(App.getUserInfo().isManager)) {
                        return false;
                    }
                    new GenderDialog(LogDetailActivity.this, true, r.plcId, getIntent().getStringExtra("pliId")).showGenderDialog(LogDetailActivity.this);
                    return true;
                }
            });
            GlideUtil.setAvatar(r.oprHeadImgUrl, b.avatar);
            b.name.setText(Util.isBlank(r.oprNick) ? getString(R.string.nameless) : r.oprNick);
            b.level.setText(r.lvNo);
            // Reads like "第3楼  " followed by the date, built from the floor number and creation
            // date.
            b.time.setText(String.format("第%s楼  %s", r.floor, r.createDate));
            b.content.setText(r.content);
            // Each badge shows only when its flag is exactly "Y". Any other value, or null, hides
            // it.
            b.ownerLabel.setVisibility("Y".equals(r.isOwner) ? View.VISIBLE : View.GONE);
            b.crewLabel.setVisibility("Y".equals(r.isProjectCrew) ? View.VISIBLE : View.GONE);
            b.firstBloodLabel.setVisibility("Y".equals(r.isFirstBlood) ? View.VISIBLE : View.GONE);
            b.guardianLabel.setVisibility("Y".equals(r.isBigPapa) ? View.VISIBLE : View.GONE);
            b.giftIn.setVisibility("Y".equals(r.haveGift) ? View.VISIBLE : View.GONE);
            b.giftIn.setText(r.giftMsg);
        }

        @Override
        public int getItemCount() {
            return mReplies.size() + 1;
        }
    }
}
