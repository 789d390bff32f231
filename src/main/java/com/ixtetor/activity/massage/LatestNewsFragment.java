/*
 * Shows the signed-in user's notification list as a paged RecyclerView inside a parent fragment,
 * and opens the matching screen or dialog when a row is tapped. The list is set up lazily: only
 * once this fragment and its parent are both visible and the view exists, guarded by lock and
 * hasLoaded. Pages are fetched when the adapter is asked for the view type of its trailing footer
 * row, and the response listener appends rows and posts a coalesced dataset refresh through
 * mHandler. Unread counts are kept in step with AppContext so that a change made elsewhere puts
 * the layout into its refreshing state.
 */
package com.ixtetor.activity.massage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.AskRabbitActivity;
import com.ixtetor.activity.detail.LogDetailActivity;
import com.ixtetor.activity.detail.MoreCommentsActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.activity.doujin.DoujinNumActivity;
import com.ixtetor.activity.doujin.FanCommentActivity;
import com.ixtetor.activity.doujin.FanMoreCommentActivity;
import com.ixtetor.activity.doujin.ReadDoujinActivity;
import com.ixtetor.activity.user.JnwtvVipActivity;
import com.ixtetor.bean.DoujinResponse.ReadDoujinResponse;
import com.ixtetor.bean.LogDetailResponse;
import com.ixtetor.bean.NotificationEvent;
import com.ixtetor.bean.NotificationMsg;
import com.ixtetor.databinding.ItemMessageBinding;
import com.ixtetor.dialog.DeletePromptDialog;
import com.ixtetor.events.AskRabbitEvent;
import com.ixtetor.events.CommentLogEvent;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.dialog.GiftFeedbackAudioDialog;
import com.ixtetor.jnwtv.dialog.GiftFeedbackOpenedDialog;
import com.ixtetor.jnwtv.personal.UserInfoActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.TimeUtil;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;
import com.vanniktech.emoji.EmojiHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh, which resets paging; the
 * next page request then comes from the adapter, not from onRefresh itself.
 */
@Instrumented
public class LatestNewsFragment extends Fragment implements OnRefreshListener {

    private static final String TAG = LatestNewsFragment.class.getSimpleName();
    private SwipeRefreshExpandLayout swipeRefreshExpandLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private latestNewsAdapter adapter;
    /**
     * Backing list for the adapter; adapter position i maps to datas.get(i), and one extra footer
     * row always follows the last entry.
     */
    private ArrayList<NotificationMsg> datas = new ArrayList<>();

    /**
     * One-based page index sent to the server; it advances only after a full page arrives and
     * returns to 1 on refresh.
     */
    private int pageNow = 1;
    /**
     * While true the footer shows the loading row and asks for the next page; once false the
     * footer shows the empty view or the no-more row.
     */
    private boolean mIsLoadMoreEnabled = true;
    /**
     * Set while a request is in flight so that repeated footer view-type lookups do not start
     * duplicate requests.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Becomes true once initData has run, so the three visibility callbacks set up the list only
     * once.
     */
    private boolean hasLoaded = false;
    /**
     * Shared monitor for onActivityCreated, setUserVisibleHint and onParentVisibleHint, which all
     * read and write hasLoaded.
     */
    private Object lock = new Object();
    /**
     * Lets onParentVisibleHint check that the views exist, since it cannot test recyclerView as
     * the other callbacks do.
     */
    private boolean isCreateViewInvoked = false;
    private static final int MSG_NOTIFY_DATASET_CHANGED = 1;

    private String mPiId;//DramaId
    private String mNid;
    private String mPcId;
    private String mPliId;
    private GiftFeedbackAudioDialog mGiftFeedbackAudioDialog;
    /**
     * True when the tapped item was unread before the click; it is passed to
     * GiftFeedbackOpenedDialog for type 8.
     */
    private boolean toggle = false;
    private Spanned likeReply;
    private String notifyType;

    /**
     * Sends adapter refreshes through the main-thread message queue so that several requests
     * arriving close together produce a single notifyDataSetChanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_DATASET_CHANGED:
                    // Drops any identical queued message, so a burst of sendEmptyMessage calls
                    // collapses into the one refresh being handled now.
                    mHandler.removeMessages(MSG_NOTIFY_DATASET_CHANGED);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Handles the paged list response; every outcome clears the loading flag and ends the refresh
     * spinner, and every path except a successful parse also disables further paging.
     */
    private INetworkListener mGetNotificationsListener = new INetworkListener() {
        @Override
        public void onSuccess(String response) {
            swipeRefreshExpandLayout.setRefreshing(false);
            mIsLoadingMore = false;
            try {
                Log.d(TAG, "response=getnotificationlist=>" + response);
                JSONObject json = new JSONObject(response);
                String result = json.optString("Result");
                if ("0".equals(result)) {
                    JSONObject data = json.optJSONObject("Data");
                    // Both counts arrive as strings; a missing or non-numeric value throws here
                    // and drops to the catch, which stops paging.
                    int currentSize = Integer.parseInt(data.optString("currentSize"));
                    int pageSize = Integer.parseInt(data.optString("pageSize"));
                    Gson gson = new Gson();
                    ArrayList<NotificationMsg> tem = gson.fromJson(data.optString("userNotificationList"),
                            new TypeToken<ArrayList<NotificationMsg>>() {
                            }.getType());
                    // Adds a Chinese prefix by notifyType (1 for drama-circle comment replies, 2
                    // for comment replies, 4 and 5 for system messages) and builds the emoji span
                    // used by rows outside types 10, 15 and 16. Items with empty content get no
                    // contentSpan.
                    for (NotificationMsg msg : tem) {
                        if (!TextUtils.isEmpty(msg.content)) {
                            if ("1".equals(msg.notifyType)) {
                                msg.content = "回复了你剧圈的评论：" + msg.content;
                            } else if ("2".equals(msg.notifyType)) {
                                msg.content = "回复了你的评论：" + msg.content;
                            } else if ("4".equals(msg.notifyType) || "5".equals(msg.notifyType)) {
                                msg.content = "系统消息：" + msg.content;
                            }
                            SpannableStringBuilder span = new SpannableStringBuilder(msg.content);
                            EmojiHandler.addEmojis(getActivity(), span, DensityUtil.dip2px(getActivity(), 14));
                            msg.contentSpan = span;
                        }
                    }
                    // A full page means more may follow: with pageSize 10 and currentSize 10,
                    // pageNow goes from 1 to 2; with currentSize 7 paging stops and the footer
                    // becomes the no-more row.
                    datas.addAll(tem);
                    if (currentSize == pageSize) {
                        pageNow++;
                    } else {
                        mIsLoadMoreEnabled = false;
                    }
                    mHandler.sendEmptyMessage(MSG_NOTIFY_DATASET_CHANGED);
                    // Returns early so a successful page does not reach the fallback below, which
                    // would disable paging.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached for a non-zero Result or any parse failure; turning paging off stops the
            // footer from retrying forever.
            mIsLoadMoreEnabled = false;
            mHandler.sendEmptyMessage(MSG_NOTIFY_DATASET_CHANGED);
        }

        @Override
        public void onFailure(Exception e) {
            // A network failure ends paging until the next refresh re-enables it, so the footer
            // switches to the empty or no-more view.
            swipeRefreshExpandLayout.setRefreshing(false);
            e.printStackTrace();
            mIsLoadingMore = false;
            mIsLoadMoreEnabled = false;
            mHandler.sendEmptyMessage(MSG_NOTIFY_DATASET_CHANGED);
        }
    };
    /**
     * Unread count last synced from AppContext; determineRefresh compares against it to detect
     * changes made elsewhere.
     */
    private int lastUnreadNum = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latestnews, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.massage_recyclerView);
        swipeRefreshExpandLayout = (SwipeRefreshExpandLayout) view.findViewById(R.id.swipeRefreshExpandLayout);
        isCreateViewInvoked = true;
        Log.d(TAG, "onCreateView()");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent fragment must be visible too, because in a nested pager a child can report
        // itself visible while its parent page is off screen.
        synchronized (lock) {
            // 首次可见时初始化列表,否则判断是否需要刷新
            if (!hasLoaded && getUserVisibleHint() && getParentFragment().getUserVisibleHint()) {
                // If the view has not been created yet, hasLoaded stays false and a later
                // visibility callback performs the setup.
                if (recyclerView != null) {
                    initData();
                    hasLoaded = true;
                }
            } else {
                determineRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() isVisible=" + isVisibleToUser);

        synchronized (lock) {
            // A fragment without a parent is treated as having an invisible parent, so initData
            // never runs from here in that case.
            boolean isParentVisible = false;
            if (getParentFragment() != null) {
                isParentVisible = getParentFragment().getUserVisibleHint();
            }
            // 首次可见时初始化列表,否则判断是否需要刷新
            if (!hasLoaded && getUserVisibleHint() && isParentVisible) {
                if (recyclerView != null) {
                    initData();
                    hasLoaded = true;
                }
            } else {
                determineRefresh();
            }
        }
    }

    /**
     * Parent Fragment()切换时调用,当其为true时,加载
     */
    public void onParentVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "onParentVisibleHint");
        synchronized (lock) {
            // Called by the parent when its own visibility changes; it needs this fragment's own
            // hint and a created view before doing the first setup.
            if (isVisibleToUser && !hasLoaded && isCreateViewInvoked && getUserVisibleHint()) {
                initData();
                hasLoaded = true;
            } else {
                determineRefresh();
            }
        }
    }

    /**
     * 判断未读消息数是否需要同步
     *
     * @return boolean
     */
    private boolean needSync() {
        // True whenever the stored unread notification count differs from the value this fragment
        // last synced.
        return AppContext.getNormalNotificationNum(getActivity())
                != lastUnreadNum;
    }

    /**
     * Attaching the adapter is what starts the first fetch: the adapter has one footer row, and
     * asking for its view type calls onLoadMore.
     */
    private void initData() {
        Log.d(TAG, "initData()");
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new latestNewsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // 刷新监听
        swipeRefreshExpandLayout.setLoadMoreEnabled(false);
        swipeRefreshExpandLayout.setRefreshEnabled(true);
        swipeRefreshExpandLayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh()");
        datas.clear();
        mIsLoadingMore = false;
        mIsLoadMoreEnabled = true;
        pageNow = 1;
        adapter.notifyDataSetChanged();

    }

    /**
     * Called from the adapter's getItemViewType; it sets the loading flag before the request so
     * that later lookups skip it.
     */
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");
        mIsLoadingMore = true;
        getNotifications();
    }

    /**
     * 获取通知列表
     */
    public void getNotifications() {
        // Without a network, paging is disabled so the footer shows the empty or no-more view
        // instead of spinning.
        if (!Util.isNetworkConnected(getActivity())) {
            ToastUtil.show(getString(R.string.network_error));
            mIsLoadingMore = false;
            mIsLoadMoreEnabled = false;
            mHandler.sendEmptyMessage(MSG_NOTIFY_DATASET_CHANGED);
        } else {
            // Sends the account, token and current pageNow; the response is handled by
            // mGetNotificationsListener.
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/user/getnotificationlist")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("pageNow", "" + pageNow)
                    .addParam("clientType", "A")
                    .listen(mGetNotificationsListener)
                    .build().execute();
        }
    }

    /**
     * Reports one message id as read to the server; no listener is attached, so the result is not
     * checked.
     */
    private void readMsg(String mnId) {
        if (!Util.isNetworkConnected(getActivity())) {
            ToastUtil.show(getString(R.string.network_error));
        } else {
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/user/readsysnotification")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("mnId", "" + mnId)
                    .build().execute();
        }
    }

    /**
     * Stores the reply text on the first row whose mnId matches the event and redraws that row
     * only; indexes in datas equal adapter positions because the footer comes last.
     */
    public void onEventMainThread(AskRabbitEvent event) {
        for (int i = 0; i < datas.size(); i++) {
            NotificationMsg data = datas.get(i);
            if (event.isMe(data.mnId)) {
                data.userReplyMsg = event.data;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 评论或回复后刷新
     */
    public void onEventMainThread(CommentLogEvent commentLogEvent) {
        // Posted to the view so the refreshing state is set after any pending layout pass.
        swipeRefreshExpandLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshExpandLayout.setRefreshing(true);
            }
        });

    }

    /**
     * 判断消息有没有同步到服务器
     */
    private void determineRefresh() {
        // 判断消息是否同步:网络 vs 本地
        if (hasLoaded && needSync() && !swipeRefreshExpandLayout.isRefreshing()) {
            /**
             * 更新本地消息状态为网络的消息数量
             */
            lastUnreadNum = AppContext.getNormalNotificationNum(getActivity());
            // Runs only after setup and when the stored count differs from lastUnreadNum; it
            // adopts the new count locally and in AppContext before showing the refresh, so the
            // same change does not trigger again.
            AppContext.setLocalNormalNotificationNum(getActivity(), lastUnreadNum);
            // Not started while a refresh is already running, which prevents overlapping reloads.
            swipeRefreshExpandLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshExpandLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is tied to attach and detach so the onEventMainThread handlers receive
        // events only while the fragment has a host.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        // Stops audio from the gift feedback dialog opened for type 7 rows when the fragment
        // leaves the foreground.
        if (mGiftFeedbackAudioDialog != null && mGiftFeedbackAudioDialog.isShowing()) {
            mGiftFeedbackAudioDialog.stop();
        }
        super.onPause();
    }

    /**
     * Projectinfo
     */
    public void projectloginfobypliid() {
        if (!Util.isNetworkConnected(App.context)) {
            ToastUtil.show(getResources().getString(R.string.network_error));
        } else {
            // Uses mPliId and mNid, which the row click handler stores just before calling this
            // method.
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/project/getprojectloginfobypliid")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("pliId", mPliId)
                    .addParam("mnId", mNid)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                LogDetailResponse r = GsonUtils.fromJson(response, LogDetailResponse.class);
                                // On success the log detail screen opens; Result 4060 shows the
                                // deleted-content prompt, and any other result does nothing.
                                if (r.isSuccess()) {
                                    Intent intent = new Intent(getActivity(), LogDetailActivity.class);
                                    intent.putExtra("pliId", mPliId);
                                    intent.putExtra("mnId", mNid);
                                    getActivity().startActivity(intent);
                                } else if ("4060".equals(r.Result)) {
                                    DeletePromptDialog.start(getActivity(), null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    }).build().execute();
        }
    }

    /**
     * 查询评论回复
     */
    public void querycommentreplybypcid() {
        // Reads mPiId, mPcId and mNid from the last clicked row; Result 0 opens the comment thread
        // and 4040 shows the prompt for a deleted comment.
        if (!Util.isNetworkConnected(getActivity())) {
            ToastUtil.show(getString(R.string.network_error));
        } else {
            String url = "https://appserver.example:8080/app-client/project/querycommentreplybypcid";

            new NetworkTask.Builder()
                    .direct(url)
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("piId", mPiId)
                    .addParam("pcId", mPcId)
                    .addParam("mnId", mNid)
                    .listen(new INetworkListener() {

                        @Override
                        public void onSuccess(String response) {
                            try {
                                Log.e(TAG, "=====querycommentreplybypcid==>" + response);
                                JSONObject jsonObject = new JSONObject(response);
                                String result = jsonObject.optString("Result");
                                if ("0".equals(result)) {
                                    Intent intent = new Intent(getActivity(), MoreCommentsActivity.class);
                                    intent.putExtra("pid", mPiId);
                                    intent.putExtra("mnId", mNid);
                                    intent.putExtra("pcId", mPcId);
                                    getActivity().startActivity(intent);
                                } else if ("4040".equals(result)) {
                                    DeletePromptDialog.start(getActivity(), "comment");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Log.d(TAG, "onErrorResponse()");
                            e.printStackTrace();
                        }
                    }).build().execute();
        }
    }

    private void loadInfo(final String fId, final String fcId, final String fciId, final boolean isItem) {
        // The host activity must be a BaseActivity, since it is cast to one for the loading
        // indicator.
        if (!BaseActivity.isNetworkConnected()) {
            ToastUtil.show("您的网络未连接");
        } else {
            // The loading indicator is shown before the request and hidden in both callbacks, so
            // every outcome clears it.
            final BaseActivity activity = (BaseActivity) getActivity();
            activity.showOrHideLoading(true);
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/fan/chapterinfo")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("fId", fId)
                    .addParam("fcId", fcId)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            activity.showOrHideLoading(false);
                            ReadDoujinResponse r = GsonUtils.fromJson(response, ReadDoujinResponse.class);
                            if (r.isSuccess()) {
                                // Opens the reader only when the chapter has at least one item;
                                // otherwise it shows a toast saying there is nothing to read.
                                if (r.mData.fanChapterItemInfoList != null && r.mData.fanChapterItemInfoList.size() > 0) {
                                    Intent intent = new Intent(getActivity(), ReadDoujinActivity.class);
                                    intent.putExtra("list", (Serializable) r.mData.fanChapterItemInfoList);
                                    intent.putExtra("itemNo", r.mData.itemNo);
                                    intent.putExtra("commentCnt", r.mData.commentCnt);
                                    intent.putExtra("havePraise", r.mData.havePraise);
                                    intent.putExtra("haveStep", r.mData.haveStep);
                                    intent.putExtra("fcId", fcId);
                                    intent.putExtra("name", r.mData.fanName);
                                    intent.putExtra("fId", fId);
                                    intent.putExtra("headUrl", r.mData.headImgUrl);
                                    intent.putExtra("account", r.mData.account);
                                    intent.putExtra("share", r.mData.shareUrlInfo);
                                    intent.putExtra("author", r.mData.author);
                                    intent.putExtra("isAttention", r.mData.isAttention);
                                    intent.putExtra("nextId", r.mData.nextFcId);
                                    // Opening from a chapter-comment message (type 18) also passes
                                    // the comment item id so the reader can point to it.
                                    if (isItem) {
                                        intent.putExtra("isMessage", true);
                                        intent.putExtra("fciId", fciId);
                                    }
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show("该作品无可阅读内容哦");
                                }
                            } else
                                ToastUtil.show(r.msg());
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            activity.showOrHideLoading(false);
                        }
                    }).build().execute();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    /**
     * Plain holder shared by the loading, no-more and empty rows, which need no binding.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds one notification row, picking a rendering path by notifyType and sending taps to a
     * screen, dialog or request.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {
        private ItemMessageBinding binding;
        private NotificationMsg data;

        public NormalHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final NotificationMsg data) {
            this.data = data;
            // A blank nickname is shown as the Chinese word for anonymous.
            binding.name.setText(Util.isBlank(data.userNick) ? "匿名" : data.userNick);

            // Types 10, 15 and 16 carry inline markers of '#' plus six letters or digits; the last
            // three characters give how many of the following characters to highlight in pink.
            if ("10".equals(data.notifyType) || "15".equals(data.notifyType) || "16".equals(data.notifyType)) {
                String txt = data.content;
                Log.e("===========", "=======data.content====" + data.content);
                Pattern pattern = Pattern.compile("#[a-z0-9A-Z]{6,6}");
                Matcher matcher = pattern.matcher(txt);
                StringBuilder sb = new StringBuilder();

                int end = 0;
                int start;
                int length = 0;  //截取多少

                // Example: for txt "Hi #FF0003Bob liked", the match spans 3 to 10, "Hi " is
                // copied, the marker gives length 3, and "Bob" is wrapped in a font tag.
                while (matcher.find()) {
                    start = matcher.start();  //开始
                    // The next plain segment starts after both the previous marker and its
                    // highlighted characters, which is why end plus length is used.
                    sb.append(txt.substring(end + length, start));
                    end = matcher.end();
                    String config = txt.substring(start, end);
                    // The first four characters are read into strColor but not used; the highlight
                    // colour is fixed below.
                    String strColor = config.substring(0, 4);

                    length = 0;

                    try {
                        // Characters that are not digits make the parse fail, leaving length 0, so
                        // the marker is removed and nothing is highlighted.
                        length = Integer.parseInt(config.substring(4));
                    } catch (Exception ex) {
                    }

                    if (length > 0) {
                        sb.append("<font color=\"");
                        sb.append("#FF5879");
                        sb.append("\">");
                        sb.append(txt.substring(end, end + length));
                        sb.append("</font>");
                    }
                }

                // With no match, end stays 0, so a non-empty text is copied whole; if a marker
                // ends the text exactly, the raw content is shown instead.
                if (end != txt.length()) {
                    sb.append(txt.substring((end + length)));

                    String tmp = sb.toString();
                    // The formatted text is used only when it has a '|' after the first character:
                    // the part before it is grey and the rest goes on the next line.
                    int interception = tmp.indexOf("|");

                    if (interception > 0) {
                        binding.content.setTextColor(getResources().getColor(R.color.name_Black));
                        String splitStr = " <font color=\"#aeaeae\">" + tmp.substring(0, interception) + "</font>";
                        tmp = tmp.substring(interception + 1);
                        Log.e("===========", "=======tmp====" + tmp);
                        Log.e("===========", "=======splitStr====" + splitStr);
                        likeReply = Html.fromHtml(splitStr + "<br/>" + tmp);
                        binding.content.setLineSpacing(3f, 1.0f);
                        binding.content.setText(likeReply);
                    } else {
                        // Without a usable separator the raw content is shown, so any markers stay
                        // visible as text.
                        binding.content.setTextColor(getResources().getColor(R.color.text_color_name));
                        binding.content.setText(data.content);
                    }
                } else {
                    binding.content.setTextColor(getResources().getColor(R.color.text_color_name));
                    binding.content.setText(data.content);
                }

            } else {
                binding.content.setTextColor(getResources().getColor(R.color.text_color_name));
                // Other types use the emoji span built when the page was parsed; it is null when
                // the content was empty.
                binding.content.setText(data.contentSpan);
            }

            binding.time.setText(TimeUtil.formatDisplayTime(data.createDate, "yyyy-MM-dd HH:mm:ss"));
            // The unread dot is hidden only for "Y", compared without regard to case.
            binding.indicator.setVisibility("Y".equalsIgnoreCase(data.isReaded) ? View.GONE : View.VISIBLE);
            GlideUtil.setAvatar(LatestNewsFragment.this, data.headImgUrl, binding.avatar);
            binding.avatar.setEnabled(true);     //可点击
            binding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    UserInfoActivity.startSelf(getActivity(), data.oprAccount);
                }
            });

            // The answer box appears only for types 14, 17 and 18 once a reply exists;
            // AskRabbitEvent fills that reply in later.
            if (!TextUtils.isEmpty(data.userReplyMsg) && ("14".equals(data.notifyType) || "17".equals(data.notifyType) || "18".equals(data.notifyType))) {
                binding.layoutQuestion.setVisibility(!TextUtils.isEmpty(data.userReplyMsg) ? View.VISIBLE : View.GONE);
                binding.questionContent.setText(data.userReplyMsg);
            } else {
                binding.layoutQuestion.setVisibility(View.GONE);
            }
            // Holders are recycled, so line limits are reset on every bind before type 10 shortens
            // them again.
            binding.content.setMaxLines(Integer.MAX_VALUE);
            binding.content.setEllipsize(null);
            // System types 4 and 5 disable the avatar; type 5 also shows a fixed Chinese label in
            // place of the name.
            switch (data.notifyType) {
                case "4":
                    binding.avatar.setEnabled(false);
                    break;
                case "5":
                    binding.avatar.setEnabled(false);
                    binding.name.setText("小贴士");
                    break;
                case "10":
                    // Type 10 text is capped at three lines with an ellipsis at the end.
                    binding.content.setMaxLines(3);
                    binding.content.setEllipsize(TextUtils.TruncateAt.END);
                    break;
            }

            // Marks the item read locally first, then saves the ids the request methods read, then
            // dispatches on notifyType.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 消息读取状态：N-未读;Y-已读
                    String state = data.isReaded;
                    // Unread is detected without regard to case, but the readMsg calls below use a
                    // case-sensitive match on the same value.
                    toggle = "N".equalsIgnoreCase(state);
                    if ("N".equalsIgnoreCase(state)) {
                        // 标记为已读,未读消息数减一
                        data.isReaded = "Y";
                        // Stored count 5 with lastUnreadNum 5 becomes 4 and 4, so needSync stays
                        // false and this click does not trigger a refresh.
                        int msgNum = AppContext.getNormalNotificationNum(getActivity());
                        --msgNum;
                        --lastUnreadNum;
                        AppContext.setNormalNotificationNum(getActivity(), msgNum);
                        AppContext.setLocalNormalNotificationNum(getActivity(), msgNum);

                        NotificationEvent event = new NotificationEvent();
                        event.setEventType(NotificationEvent.EVENT_TYPE_NORMAL_ITEM_CLICKED);
                        event.setNotificationNum(msgNum);
                        // Broadcasts the new unread count so other listeners can update their
                        // badges.
                        EventBus.getDefault().post(event);
                    }
                    // 更新未读标识
                    binding.indicator.setVisibility("Y".equalsIgnoreCase(data.isReaded) ? View.GONE : View.VISIBLE);
                    // These fields are inputs for projectloginfobypliid and
                    // querycommentreplybypcid, which read them rather than taking parameters.
                    mNid = data.mnId;
                    mPliId = data.notifyModuleId;
                    mPiId = data.piId;
                    notifyType = data.notifyType;
                    // mPliId and mPcId both come from notifyModuleId; which one is used depends on
                    // the notifyType branch.
                    mPcId = data.notifyModuleId;

                    // Types 1 and 10 check the log on the server before opening it, so deleted
                    // content gets the prompt rather than an empty screen.
                    if ("1".equals(data.notifyType) || "10".equals(data.notifyType)) { // 剧圈评论回复
                        projectloginfobypliid();
                    } else if ("2".equals(data.notifyType)) {
                        querycommentreplybypcid();
                    } else if ("4".equals(data.notifyType)) {
                        // Types 4, 7, 8, 13 to 19 report read status only when the stored state
                        // was exactly "N" before this click.
                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }
                    } else if ("5".equals(data.notifyType)) {
                        Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("piId", data.piId);
                        intent.putExtra("Mnid", data.mnId);
                        intent.putExtra("type", "drama");
                        getActivity().startActivity(intent);
                    } else if ("7".equals(data.notifyType)) {
                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }
                        // Kept in a field so onPause can stop its audio.
                        mGiftFeedbackAudioDialog = new GiftFeedbackAudioDialog(getActivity(), false, data);
                        mGiftFeedbackAudioDialog.show();
                    } else if ("8".equals(data.notifyType)) {
                        Log.d(TAG, "notifyType=8");
                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }
                        GiftFeedbackOpenedDialog dialog = new GiftFeedbackOpenedDialog(getActivity(), false, data, toggle);
                        dialog.show();
                    } else if ("9".equals(data.notifyType)) {
                        Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("piId", data.piId);
                        intent.putExtra("type", "cartoon");
                        intent.putExtra("Mnid", data.mnId);
                        getActivity().startActivity(intent);
                    } else if ("13".equals(data.notifyType)) {
                        if ("N".equals(state)) {
                            readMsg(data.mnId);//开通VIP
                        }
                        Intent intent = new Intent(getActivity(), JnwtvVipActivity.class);
                        intent.putExtra("headImgUrl", App.getUserInfo().getImgurl());
                        startActivity(intent);
                    } else if ("14".equals(data.notifyType)) {

                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }

                        // Type 14 opens the question screen only while unanswered; answered rows
                        // show the reply inline instead.
                        if (TextUtils.isEmpty(data.userReplyMsg)) {
                            Intent intent = new Intent(getActivity(), AskRabbitActivity.class);
                            intent.putExtra("mnId", data.mnId);
                            startActivity(intent);
                        }

                    } else if ("15".equals(data.notifyType)) {

                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }

                    } else if ("16".equals(data.notifyType)) {

                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }

                        // key4 missing or "0" means no readable chapters; "1" opens the reader
                        // directly, and any other value opens the chapter list.
                        if (data.key4 != null && !data.key4.equals("0")) {
                            if (data.key4.equals("1")) {
                                //直接进阅读
                                loadInfo(data.piId, data.notifyModuleId, "", false);
                            } else {
                                //进目录
                                Intent read = new Intent(getActivity(), DoujinNumActivity.class);
                                read.putExtra("fId", data.piId);
                                startActivity(read);
                            }
                        } else {
                            ToastUtil.show("该作品已无可阅读章节");
                        }

                    } else if ("17".equals(data.notifyType)) {

                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }

                        // Types 17 and 19 pass notifyModuleId under different extra keys, fcId and
                        // fccId.
                        Intent intent = new Intent(getActivity(), FanCommentActivity.class);
                        intent.putExtra("fcId", data.notifyModuleId);
                        startActivity(intent);

                    } else if ("18".equals(data.notifyType)) {

                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }
                        // Opens the chapter with isItem true so the comment item id travels along.
                        loadInfo(data.piId, data.notifyModuleId, data.fciId, true);
                    } else if ("19".equals(data.notifyType)) {

                        if ("N".equals(state)) {
                            readMsg(data.mnId);
                        }

                        Intent fanIntent = new Intent(getActivity(), FanMoreCommentActivity.class);
                        fanIntent.putExtra("fccId", data.notifyModuleId);
                        startActivity(fanIntent);

                    }
                }
            });

        }
    }

    /**
     * Adds one footer row after the data rows; the footer's type depends on the paging flags and
     * can start the next page fetch.
     */
    private class latestNewsAdapter extends RecyclerView.Adapter {

        private Context context;
        private LayoutInflater inflater;
        /**
         * The last three types are all built as FooterViewHolder; only VIEW_TYPE_NORMAL binds
         * data.
         */
        public static final int VIEW_TYPE_NORMAL = 1;
        public static final int VIEW_TYPE_LOADING = 2;
        public static final int VIEW_TYPE_NO_MORE = 3;
        public static final int VIEW_TYPE_EMPTY_VIEW = 4;

        private latestNewsAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The empty view reuses the generic empty layout with the message-specific image and
            // text.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    View normal = inflater.inflate(R.layout.item_message, parent, false);
                    holder = new NormalHolder(normal);
                    break;
                case VIEW_TYPE_LOADING:
                    View footer = inflater.inflate(R.layout.layout_loading_more, parent, false);
                    holder = new FooterViewHolder(footer);
                    break;

                case VIEW_TYPE_NO_MORE:
                    View noMore = inflater.inflate(R.layout.layout_no_more, parent, false);
                    holder = new FooterViewHolder(noMore);
                    break;
                case VIEW_TYPE_EMPTY_VIEW:
                    View empty = inflater.inflate(R.layout.layout_empty_view, parent, false);
                    ImageView iv = (ImageView) empty.findViewById(R.id.img);
                    TextView tv = (TextView) empty.findViewById(R.id.description);
                    iv.setImageResource(R.drawable.jnw_img_empty_msg);
                    tv.setText(getString(R.string.description_no_msg));
                    holder = new FooterViewHolder(empty);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only normal rows read datas; footer rows have no data index.
            if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
                NormalHolder vh = (NormalHolder) holder;
                vh.bind(datas.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // The last position is always the footer, since getItemCount adds one to the data
            // size.
            if (position == getItemCount() - 1) {
                if (mIsLoadMoreEnabled) {
                    viewType = VIEW_TYPE_LOADING;
                    // Requesting the footer's type starts the next page when no request is
                    // running, so scrolling to the bottom or refreshing loads data.
                    if (!mIsLoadingMore) {
                        onLoadMore();
                    }
                } else {
                    // A count of 1 means no data rows, so a finished or failed load shows the
                    // empty view; otherwise it shows the no-more row.
                    if (getItemCount() == 1) {
                        viewType = VIEW_TYPE_EMPTY_VIEW;
                    } else {
                        viewType = VIEW_TYPE_NO_MORE;
                    }
                }
            } else {
                viewType = VIEW_TYPE_NORMAL;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // Never zero: an empty list still has the footer, which drives the first fetch and the
            // empty state.
            return datas.size() + 1;
        }
    }
}
