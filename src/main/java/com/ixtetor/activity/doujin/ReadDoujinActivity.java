/*
 * Reveals a chapter's dialogue one line at a time. mShown counts how many lines of mList are
 * visible, and the adapter reports exactly that many items. Raising mShown and calling refresh
 * therefore shows the next line, moves the progress bar and, at the end, shows the finished panel.
 * next advances within the chapter and, past its last line, loads the chapter named by mNextId
 * through show, which replaces every per-chapter field. Progress is posted to the event bus and to
 * the server on pause and before a chapter switch. Event handlers keep the comment count current
 * between onCreate and onDestroy.
 */
package com.ixtetor.activity.doujin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.DoujinResponse.FanChapterReadInfo;
import com.ixtetor.bean.DoujinResponse.ReadDoujinResponse;
import com.ixtetor.bean.DoujinResponse.ShareList;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.events.ProjectDynamicEvent;
import com.ixtetor.events.ReadDoujinLogEvent;
import com.ixtetor.events.RefreshNovelCommentEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.CircleImageView;
import com.ixtetor.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 同人章节阅读：点一下出一条对话，读完可进下一话；离开时记下读到第几条
 */
public class ReadDoujinActivity extends BaseActivity {
    @Bind(R.id.iv_to_num) ImageView mIvToNum;
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.bt_release) ImageButton mBtRelease;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.ry) RecyclerView mRy;
    @Bind(R.id.iv_bear) ImageView mIvBear;
    @Bind(R.id.ll_bear) LinearLayout mLlBear;
    @Bind(R.id.iv_thumb) ImageView mIvThumb;
    @Bind(R.id.ll_thumb) LinearLayout mLlThumb;
    @Bind(R.id.iv_over) ImageView mIvOver;
    @Bind(R.id.tv_comment) TextView mTvComment;
    @Bind(R.id.rl_comment) RelativeLayout mRlComment;
    @Bind(R.id.rl_share) RelativeLayout mRlShare;
    @Bind(R.id.rl_over) RelativeLayout mRlOver;
    @Bind(R.id.rl_click) RelativeLayout mRlClick;
    @Bind(R.id.progress) ProgressBar mProgress;
    @Bind(R.id.rl_win) RelativeLayout mRlWin;

    /**
     * Lines of the current chapter in order. show replaces the list as a whole.
     */
    private List<FanChapterReadInfo> mList;
    /**
     * Number of visible lines. It stays between 1 and the list size, or is 0 for an empty list.
     * next only ever raises it by one.
     */
    private int mShown;
    private String mFcId;
    private String mFId;
    /**
     * Id of the following chapter. null means there is none, and next then only shows a toast.
     */
    private String mNextId;
    private ShareList mShare;
    /**
     * One adapter instance is reused across chapters. It reads mList and mShown directly, so
     * refresh only has to notify it.
     */
    private Adapter mAdapter = new Adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_doujin);
        ButterKnife.bind(this);
        // Registration here is matched by unregister in onDestroy. The onEventMainThread methods
        // receive events only in between.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        initToolbar(intent.getStringExtra("name"));
        mFId = intent.getStringExtra("fId");
        mRy.setLayoutManager(new LinearLayoutManager(this));
        mRy.setAdapter(mAdapter);
        // show must run after ButterKnife.bind because it writes to bound views. The list extra is
        // required, and itemNo, when present, must parse as an integer.
        show(intent.getStringExtra("fcId"), (List<FanChapterReadInfo>) intent.getSerializableExtra("list"), intent.getStringExtra("itemNo"),
                intent.getStringExtra("commentCnt"), intent.getStringExtra("havePraise"), intent.getStringExtra("haveStep"),
                intent.getStringExtra("nextId"), (ShareList) intent.getSerializableExtra("share"));
        // When the screen is opened from a message, the line whose fciId matches becomes the last
        // visible one, overriding the saved itemNo. For example, a match at index 4 gives mShown
        // 5. If several lines match, the last one wins. With no match, mShown keeps the value show
        // set.
        if (intent.getBooleanExtra("isMessage", false)) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).fciId.equals(intent.getStringExtra("fciId"))) {
                    mShown = i + 1;
                }
            }
            refresh();
        }
    }

    private void show(String fcId, List<FanChapterReadInfo> list, String itemNo, String commentCnt, String havePraise, String haveStep,
                      String nextId, ShareList share) {
        mFcId = fcId;
        mList = list;
        mNextId = nextId;
        mShare = share;
        // Clamps the saved position to the list. itemNo "7" on a 5-line list gives 5, and "0" or a
        // missing itemNo gives 1, so at least the first line is visible.
        mShown = Math.min(list.size(), Math.max(1, itemNo == null ? 0 : Integer.parseInt(itemNo)));
        mTvComment.setText("评论 " + commentCnt);
        // The thumb and bear icons use the selected state as their on/off flag. praise later reads
        // it to choose between the A and C actions.
        mIvThumb.setSelected("Y".equals(havePraise));
        mIvBear.setSelected("Y".equals(haveStep));
        refresh();
    }

    private void refresh() {
        // The max is set before the progress, because ProgressBar clamps progress to the current
        // max. A long new chapter would otherwise be cut to the previous chapter's length.
        mProgress.setMax(mList.size());
        mProgress.setProgress(mShown);
        mRlOver.setVisibility(mShown >= mList.size() ? View.VISIBLE : View.GONE);
        // A full notify is used because show may swap the whole list and its view types.
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newest visible line. max(0, …) keeps an empty chapter at position 0.
        mRy.scrollToPosition(Math.max(0, mShown - 1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause records progress whenever the screen leaves the foreground,
        // including just before it is destroyed.
        saveProgress();
    }

    private void saveProgress() {
        // The local event carries the read count and the total, for example 3 of 10. It is posted
        // before the network check, so it goes out even offline. The server update has no
        // listener, so its result is ignored.
        EventBus.getDefault().post(new ReadDoujinLogEvent(mFcId, mShown, mList.size()));
        if (isNetworkConnected()) {
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/fan/readprogress")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("fcId", mFcId)
                    .addParam("itemNo", String.valueOf(mShown))
                    .build().execute();
        }
    }

    /**
     * 评论页载入后报来本话的评论数
     */
    public void onEventMainThread(ProjectDynamicEvent event) {
        // The event carries its own chapter id, so counts for other chapters leave this label
        // alone.
        if (event.id.equals(mFcId)) {
            mTvComment.setText("评论 " + event.logNum);
        }
    }

    /**
     * 评论后再取本话的评论数
     */
    public void onEventMainThread(RefreshNovelCommentEvent event) {
        // Requests page 1 of the comment list only to read Data.logNum. There is no network check
        // here. On bad JSON or a missing field, the error is printed and the label keeps its old
        // text.
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/chaptercommentlist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fcId", mFcId)
                .addParam("pageNow", "1")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            mTvComment.setText("评论 " + new JSONObject(response).getJSONObject("Data").getInt("logNum"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                }).build().execute();
    }

    @OnClick({R.id.iv_to_num, R.id.title, R.id.bt_release, R.id.ll_bear, R.id.ll_thumb, R.id.tv_comment, R.id.rl_comment, R.id.rl_share,
            R.id.rl_click, R.id.rl_win})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_num:
            case R.id.title:
                // If a DoujinNumActivity is already in the stack, finishing returns to it instead
                // of starting a second copy.
                for (Activity activity : App.getActivitiesInStack()) {
                    if (activity instanceof DoujinNumActivity) {
                        finish();
                        return;
                    }
                }
                startActivity(new Intent(this, DoujinNumActivity.class).putExtra("fId", mFId));
                break;
            case R.id.ll_thumb:
                // Thumb and bear share praise. Each passes its own icon, so the two states toggle
                // independently.
                praise("1", mIvThumb);
                break;
            case R.id.ll_bear:
                praise("2", mIvBear);
                break;
            case R.id.tv_comment:
            case R.id.rl_comment:
                startActivity(new Intent(this, DoujinCommentActivity.class).putExtra(DoujinCommentActivity.ARG_PARAM, mFcId));
                break;
            case R.id.rl_share:
                // With no share data for this chapter, the tap does nothing.
                if (mShare != null) {
                    Intent intent = new Intent(this, WXEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("webpageUrl", mShare.getShareUrl());
                    bundle.putString("description", mShare.getShareDesc());
                    bundle.putString("title", mShare.getShareTitle());
                    bundle.putString("thumbImageUrl", mShare.getShareImgUrl());
                    intent.putExtras(bundle);
                    intent.putExtra("user_action", "share");
                    intent.putExtra("hasChat", true);
                    intent.putExtra("fId", mFId);
                    intent.putExtra("fanShare", true);
                    startActivity(intent);
                }
                break;
            default:
                // bt_release, rl_click and rl_win all fall through to here and advance the
                // reading.
                next();
        }
    }

    /**
     * 再出一条；本话读完后进下一话
     */
    private void next() {
        // Inside a chapter, a tap only reveals one more line. The network is used only once every
        // line is showing.
        if (mShown < mList.size()) {
            mShown++;
            refresh();
        } else if (mNextId == null) {
            toast("已经是最新一话了");
        } else if (!isNetworkConnected()) {
            toast("您的网络未连接");
        } else {
            // The finished chapter's progress is saved before the load, while mFcId still names
            // it.
            saveProgress();
            // mNextId is captured now because show will overwrite it with the next chapter's
            // successor.
            final String fcId = mNextId;
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/fan/chapterinfo")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("fId", mFId)
                    .addParam("fcId", fcId)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String json) {
                            ReadDoujinResponse chapterResponse = fromJson(json, ReadDoujinResponse.class);
                            if (chapterResponse.isSuccess()) {
                                // show replaces the list, ids, share data and counters, and resets
                                // mShown from the new chapter's itemNo.
                                show(fcId, chapterResponse.mData.fanChapterItemInfoList, chapterResponse.mData.itemNo, chapterResponse.mData.commentCnt, chapterResponse.mData.havePraise,
                                        chapterResponse.mData.haveStep, chapterResponse.mData.nextFcId, chapterResponse.mData.shareUrlInfo);
                            } else {
                                toast(chapterResponse.msg());
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            toast("系统异常，请稍后再试");
                        }
                    }).build().execute();
        }
    }

    /**
     * type "1" 赞，"2" 踩；已选中时取消
     */
    private void praise(String type, final ImageView icon) {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/praisechapter")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fcId", mFcId)
                .addParam("type", type)
                .addParam("action", icon.isSelected() ? "C" : "A")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        SimpleResponse simpleResponse = fromJson(response, SimpleResponse.class);
                        if ("0".equals(simpleResponse.getResult())) {
                            icon.setSelected(!icon.isSelected());
                        } else {
                            toast(simpleResponse.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("系统异常，请稍后再试");
                    }
                }).build().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering happens before the views are unbound, so no later event reaches handlers
        // that write to bound fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemViewType(int position) {
            // roleType is used directly as the view type, so rows with different roles get holders
            // from different layouts.
            return mList.get(position).roleType;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 selects the left layout, 2 the middle one, and any other value the right
            // one.
            int layout = viewType == 1 ? R.layout.edit_doujin_left : viewType == 2 ? R.layout.edit_doujin_middle : R.layout.edit_doujin_right;
            return new Holder(LayoutInflater.from(ReadDoujinActivity.this).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.bind(mList.get(position));
        }

        @Override
        public int getItemCount() {
            // Only the revealed lines are counted, so rows past mShown are never bound.
            return mShown;
        }
    }

    private class Holder extends RecyclerView.ViewHolder {
        private CircleImageView head;
        private TextView name;
        private TextView content;
        private ImageView img;

        Holder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.civ_head);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            img = (ImageView) itemView.findViewById(R.id.iv_content);
            // The pen icon must exist in all three row layouts, since it is looked up without a
            // null check and hidden in every row.
            itemView.findViewById(R.id.iv_pen).setVisibility(View.GONE);
        }

        void bind(FanChapterReadInfo info) {
            // Layouts without a head view skip the avatar and the name; name is expected whenever
            // head exists.
            if (head != null) {
                GlideUtil.setAvatar(ReadDoujinActivity.this, info.roleHeadImgUrl, head);
                name.setText(info.roleName);
            }
            // contentType "2" shows the image and hides the text; any other value shows the text.
            // The image's parent is made visible in both cases.
            boolean isImg = "2".equals(info.contentType);
            content.setVisibility(isImg ? View.GONE : View.VISIBLE);
            content.setText(info.content);
            ((View) img.getParent()).setVisibility(View.VISIBLE);
            img.setVisibility(isImg ? View.VISIBLE : View.GONE);
            if (isImg) {
                Glide.with(ReadDoujinActivity.this).load(info.imgUrl).into(img);
            }
        }
    }
}
