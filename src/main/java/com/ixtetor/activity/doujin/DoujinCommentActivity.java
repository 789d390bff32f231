/*
 * Lists the comments of one chapter, identified by the "fcId" extra, and lets the user post new
 * comments and toggle praise on them. The datas list is handed to ProjectCommentAdapter, and
 * network callbacks append to it or clear it, then notify the adapter. onRefresh empties the list
 * and resets pageNow to 1; paging then runs through onLoadMore, which calls getCommentList, and
 * getCommentList only advances pageNow after a full page. Posting goes through InputDialog and
 * postProjectComment, which inserts the new comment at the top. EventBus deletion events remove a
 * comment or lower its reply count.
 */
package com.ixtetor.activity.doujin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.adapter.ProjectCommentAdapter;
import com.ixtetor.bean.Comment;
import com.ixtetor.bean.CommentReply;
import com.ixtetor.bean.DeleteLogEvent;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.dialog.InputDialog;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.events.DeleteCommentEvent;
import com.ixtetor.events.ProjectDynamicEvent;
import com.ixtetor.events.RefreshNovelCommentEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.JsonUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 同人章节评论列表
 */
public class DoujinCommentActivity extends BaseActivity implements OnRefreshListener, DynamicLoadListener, View.OnClickListener, TextWatcher {
    private static final String TAG = DoujinCommentActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private SwipeRefreshExpandLayout refreshLayout;
    /**
     * This is the same list instance given to the adapter in initData, so every add, remove or
     * clear here must be followed by an adapter notify call to keep the RecyclerView consistent.
     */
    private ArrayList<Comment> datas = new ArrayList<>();
    private ProjectCommentAdapter adapter;
    /**
     * This is the next page number to request. It starts at 1, is reset to 1 by onRefresh, and is
     * only incremented when getCommentList receives a full page.
     */
    private int pageNow = 1;
    private Button btnSend;
    private EditText mEditTextComment;
    private InputDialog mInputDialog;
    private LinearLayout inputComment;
    private String fcId;
    private TextView mTextViewTitle;
    /**
     * getCommentList stores the first-page list from "fanChapterNewCommentList" here before
     * appending it to datas.
     */
    ArrayList<Comment> hotComments;
    private ArrayList<CommentReply> localReplys;
    private Toolbar mToolbar;
    public static final int REQUEST_CODE_COMMENT_DETAIL = 1;
    private boolean praiseChanged;
    private View topView;
    /**
     * This is recomputed on each first-page load and passed to the adapter through
     * setHasHotComments after every successful response.
     */
    private boolean hasHotComments = false;
    /**
     * onlookDetailslistenet sets the view holder and its position here; mHandler reads both when
     * it rebinds that row.
     */
    ProjectCommentAdapter.ViewHolder viewHolder = null;
    private int commentposition = 0;
    private static final int MSG_NOTIFY_ITEM_CHANGED = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_ITEM_CHANGED:
                    removeMessages(MSG_NOTIFY_ITEM_CHANGED);
                    if (viewHolder != null)
                        viewHolder.bind(viewHolder.data, commentposition);
                    break;
            }
        }
    };
    /**
     * This is the Intent extra key for the chapter id; it is also sent as the "fcId" request
     * parameter.
     */
    public static final String ARG_PARAM = "fcId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Registration here is paired with unregister in onDestroy so that event delivery stops
        // once the activity is destroyed.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // The refresh layout's own load-more is turned off; further pages are requested through
        // onLoadMore, which this activity implements as the DynamicLoadListener.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(this);

        // Posting to the view's queue defers showing the spinner until after the current layout
        // pass, instead of calling setRefreshing during onCreate.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and in that case statusBarHeight
        // keeps its initial value.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }
        // The top view is sized to the status bar height so that the toolbar below it starts under
        // the status bar.
        topView.getLayoutParams().height = statusBarHeight;
        topView.setBackgroundResource(R.color.title);

        // fcId is read after the views are set up; the requests that send it are started from
        // listener callbacks, not during onCreate.
        fcId = getIntent().getStringExtra(ARG_PARAM);
    }

    @Override
    public void onRefresh() {
        // Clearing the shared list and resetting pageNow makes the next load start again from page
        // 1, including the first-page "new" list.
        datas.clear();
        pageNow = 1;
        // This re-enables the adapter's load-more flag, which getCommentList may have turned off
        // through updateState(false) after a short page.
        adapter.mIsLoadMoreEnabled = true;
        adapter.notifyDataSetChanged();

    }


    private void initData() {
        mTextViewTitle.setText("评论");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ProjectCommentAdapter(datas, this, this, true);
        recyclerView.setAdapter(adapter);

        //列表item里面的其他监听器
        adapter.setOnMoreClickListener(new ProjectCommentAdapter.onAddClickListener() {
            @Override
            public void onAddClickListener(int position, Comment data) {
                // Accounts whose way is "2" get TouristsDialog instead of the praise request. The
                // same check guards opening details and the input dialog.
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(DoujinCommentActivity.this);
                } else {
                    // The holder is looked up by adapter position so that addOrCancelPraise can
                    // update only this row's icon and count after the server confirms.
                    ProjectCommentAdapter.ViewHolder viewHolder = (ProjectCommentAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    addOrCancelPraise(viewHolder, data);
                }
            }

            @Override
            public void onlookDetailslistenet(int position, Comment data) {
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(DoujinCommentActivity.this);
                } else {
                    // This only records the row's holder, position and data; mHandler later
                    // rebinds that holder at commentposition.
                    viewHolder = (ProjectCommentAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    commentposition = position;
                    commentdata = data;
                }
            }
        });
    }

    Comment commentdata;

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        inputComment = (LinearLayout) findViewById(R.id.input_comment);
        refreshLayout = (SwipeRefreshExpandLayout) findViewById(R.id.refreshLayout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTextViewTitle = (TextView) findViewById(R.id.title);
        mInputDialog = new InputDialog(this, this);
        // The edit text and send button are found inside the dialog, not the activity layout, so
        // the dialog must be created before these lookups.
        mEditTextComment = (EditText) mInputDialog.findViewById(R.id.comment_edit);
        mEditTextComment.addTextChangedListener(this);
        topView = findViewById(R.id.top_view);
        btnSend = (Button) mInputDialog.findViewById(R.id.btn_send);
        inputComment.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    public void showInputDialog() {
        if (mInputDialog != null) {
            mInputDialog.show();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_send:
                // Blank detection uses the trimmed text, and the trimmed text is what gets posted.
                String content = mEditTextComment.getText().toString().trim();
                if (!Util.isNotBlank(content)) {
                    Toast emptyToast = Toast.makeText(DoujinCommentActivity.this, "亲，请填写评论内容！",
                            Toast.LENGTH_LONG);
                    VdsAgent.showToast(emptyToast);
                    return;
                }
                // The 300-character limit is checked on the untrimmed text. For example, 295
                // characters followed by 10 spaces is 305 and is rejected, even though the trimmed
                // content is 295.
                if (mEditTextComment.getText().length() > 300) {
                    Toast lengthToast = Toast.makeText(DoujinCommentActivity.this, "亲，请少于300个字！",
                            Toast.LENGTH_LONG);
                    VdsAgent.showToast(lengthToast);
                    return;
                }
                postProjectComment(content);

                break;

            // This is the bottom input bar; tapping it opens the input dialog unless the account
            // is sent to TouristsDialog.
            case R.id.input_comment:
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(DoujinCommentActivity.this);
                } else {
                    showInputDialog();
                }
                break;
            // This dismisses the input dialog and makes the bottom input bar visible again.
            case R.id.container:
                mInputDialog.dismiss();
                inputComment.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        getCommentList();
    }

    // 热门评论
    private void getHotCommentList() {
        if (Util.isNetworkConnected(this)) {
            String url = "https://appserver.example:8080/app-client/novel/gethotcommentlist";
            new NetworkTask.Builder().direct(url)
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("niId", fcId)
                    .addParam("account", App.getUserInfo().getAccount())
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                refreshLayout.setRefreshing(false);
                                JSONObject json = new JSONObject(response);
                                String result = json.optString("Result");
                                String desc = json.optString("Desc");
                                if ("0".equals(result)) {
                                    JSONObject object = new JSONObject(response);
                                    hotComments = new Gson().fromJson(object.optJSONArray("Data").toString(), new TypeToken<ArrayList<Comment>>() {
                                    }.getType());
                                    datas.addAll(hotComments);
                                    hasHotComments = true;
                                    getCommentList();
                                } else if ("4041".equals(result)) {
                                    getCommentList();
                                    hasHotComments = false;
                                } else {
                                    refreshLayout.setRefreshing(false);
                                    ToastUtil.show(Util.unicode2String(desc));
                                }
                            } catch (Exception e) {
                                refreshLayout.setRefreshing(false);
                                e.printStackTrace();
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            refreshLayout.setRefreshing(false);
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                        }
                    }).build().execute();
        }
    }

    //章节评论列表
    private void getCommentList() {
        String url = "https://appserver.example:8080/app-client/fan/chaptercommentlist";
        new NetworkTask.Builder().direct(url)
                .addParam("token", App.getUserInfo().getToken())
                .addParam("fcId", fcId)
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("pageNow", pageNow + "")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {

                        // The spinner is stopped before parsing, so it also stops when the
                        // response turns out to be malformed.
                        refreshLayout.setRefreshing(false);
                        try {
                            JSONObject json = new JSONObject(response);
                            String result = json.optString("Result");
                            String desc = json.optString("Desc");
                            if ("0".equals(result)) {
                                JSONObject data = json.optJSONObject("Data");
                                // pageSize and currentSize arrive as strings. A missing key or
                                // non-numeric value throws here, and the catch block then sets the
                                // load-more state to false without notifying the adapter.
                                int pageSize = Integer.parseInt(data.getString("pageSize"));
                                int currentSize = Integer.parseInt(data.getString("currentSize"));

                                int logNum = data.optInt("logNum");
                                // A positive logNum is forwarded as a ProjectDynamicEvent carrying
                                // this chapter's fcId.
                                if (logNum > 0) {
                                    EventBus.getDefault().post(new ProjectDynamicEvent(fcId, 0, logNum));
                                }

                                // This first-page block runs only while pageNow is 1, so on later
                                // pages hasHotComments keeps the value set by page 1.
                                if (pageNow == 1) {
                                    hotComments = new Gson().fromJson(data.optJSONArray("fanChapterNewCommentList").toString(), new TypeToken<ArrayList<Comment>>() {
                                    }.getType());
                                    datas.addAll(hotComments);
                                    if (hotComments != null && hotComments.size() > 0) {
                                        hasHotComments = true;
                                    } else {
                                        hasHotComments = false;
                                    }
                                }
                                ArrayList<Comment> comments = new Gson().fromJson(data.optJSONArray("fanChapterHotCommentList").toString(), new TypeToken<ArrayList<Comment>>() {
                                }.getType());
                                datas.addAll(comments);
                                // The load-more state passed to the adapter depends on whether
                                // this page came back full.
                                if (pageSize == currentSize) {
                                    pageNow++;
                                    adapter.updateState(true);
                                } else {
                                    adapter.updateState(false);
                                }
                            } else {
                                // For a non-"0" Result, the server's Desc is converted with
                                // unicode2String and shown as a toast; the list itself is left as
                                // it was.
                                ToastUtil.show(Util.unicode2String(desc));
                                refreshLayout.setRefreshing(false);
                                adapter.updateState(false);
                            }
                            adapter.setHasHotComments(hasHotComments);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshLayout.setRefreshing(false);
                            adapter.updateState(false);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        adapter.updateState(false);
                    }
                }).build().execute();

    }

    /**
     * Toggles praise on one comment. The action is "C" when the comment's isLike is "Y", and "A"
     * otherwise. Only when the server returns Result "0" are the local isLike flag and likeNums
     * flipped, so the row is updated in place without reloading the list.
     */
    public void addOrCancelPraise(final ProjectCommentAdapter.ViewHolder holder, final Comment data) {
        if (Util.isNetworkConnected(this)) {
            String url = "https://appserver.example:8080/app-client/fan/addorcanclechaptercommentpraise";
            new NetworkTask.Builder().direct(url)
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("fccId", data.fccId)
                    .addParam("action", ("Y".equals(data.getIsLike()) ? "C" : "A"))
                    .addParam("token", App.getUserInfo().getToken())
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                //点完赞以后只刷新这一项
                                SimpleResponse sr = new Gson().fromJson(response, SimpleResponse.class);
                                if ("0".equals(sr.getResult())) {
                                    // The flag is flipped first, so the count change below reads
                                    // the new value: "N" with likeNums "10" becomes "Y" with "11",
                                    // and "Y" with "11" becomes "N" with "10".
                                    data.setIsLike("Y".equals(data.getIsLike()) ? "N" : "Y");
                                    // likeNums is stored as a string; a non-numeric value throws
                                    // and is caught below, which leaves isLike already flipped and
                                    // the row views unchanged.
                                    Integer num = Integer.parseInt(data.getLikeNums());
                                    int now = num + ("Y".equals(data.getIsLike()) ? 1 : -1);
                                    data.setLikeNums(now + "");
                                    // After the flip, isLike "Y" maps to zambia_normal and
                                    // anything else maps to zambia_pressed.
                                    holder.amountIcon.setImageResource("Y".equals(data.getIsLike()) ? R.drawable.zambia_normal : R.drawable.zambia_pressed);
                                    holder.amountNum.setText(data.getLikeNums());
                                } else {
                                    Log.e(TAG, "desc=" + Util.unicode2String(sr.getDesc()));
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
     * Posts the trimmed comment for fcId. The network check uses App.context. The loading
     * indicator is shown before the request and hidden in both the success and failure callbacks.
     */
    public void postProjectComment(String content) {
        if (!Util.isNetworkConnected(App.context)) {
            ToastUtil.show("" + getString(R.string.network_error));
        } else {
            showOrHideLoading(true);
            String url = "https://appserver.example:8080/app-client/fan/commentchapter";
            new NetworkTask.Builder().direct(url).addParam("fcId", fcId)
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("content", content)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            showOrHideLoading(false);
                            try {
                                // Result is checked through SimpleResponse first; the same
                                // response is then parsed again as a JSONObject to read the new
                                // comment from Data.
                                SimpleResponse sr = JsonUtil.Json2T(response, SimpleResponse.class);
                                if ("0".equals(sr.getResult())) {
                                    JSONObject json = new JSONObject(response);
                                    JSONObject data = json.optJSONObject("Data");
                                    Comment comment = new Gson().fromJson(data.optJSONObject("fanChapterNewCommentInfo").toString(), Comment.class);
                                    // The new comment is inserted at index 0, so it appears at the
                                    // top, above the first-page entries.
                                    datas.add(0, comment);
                                    adapter.notifyDataSetChanged();
                                    inputComment.setVisibility(View.VISIBLE);
                                    if (this != null) {
                                        ToastUtil.show("评论成功");
                                    }
                                    // RefreshNovelCommentEvent is posted on the same EventBus this
                                    // activity registers with.
                                    EventBus.getDefault().post(new RefreshNovelCommentEvent());
                                    // Clearing the text also runs afterTextChanged, which
                                    // deselects the send button.
                                    mEditTextComment.setText("");
                                    InputMethodManager imm = (InputMethodManager) DoujinCommentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(mEditTextComment.getWindowToken(), 0);
                                    mInputDialog.dismiss();
                                } else {
                                    // Every non-success path, including exceptions and network
                                    // failure, shows the bottom input bar again.
                                    if (this != null) {
                                        ToastUtil.show(Util.unicode2String(sr.getDesc()));
                                        inputComment.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                inputComment.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            showOrHideLoading(false);
                            e.printStackTrace();
                            ToastUtil.show("评论失败");
                            inputComment.setVisibility(View.VISIBLE);
                        }

                    }).build().execute();
        }
    }


    private void gotoCommentDetail(Comment data) {
    }

    /**
     * Removes the first comment whose pcId the event matches. The loop stops after one removal, so
     * the index i passed to notifyItemRemoved is still the removed row's position.
     */
    public void onEventMainThread(DeleteLogEvent event) {
        for (int i = 0; i < datas.size(); i++) {
            Comment data = datas.get(i);
            if (event.isMe(data.getPcId())) {
                datas.remove(data);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Finds the matching comment and lowers its reply count by one, kept as a string (for example
     * "3" becomes "2"), then refreshes only that row.
     */
    public void onEventMainThread(DeleteCommentEvent event) {
        for (int i = 0; i < datas.size(); i++) {
            Comment data = datas.get(i);
            if (event.isMe(data.getPcId())) {
                data.setReplyNums((Integer.parseInt(data.getReplyNums()) - 1) + "");
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The send button is selected only while the text has non-whitespace content; for example,
        // "  " leaves it unselected.
        if (editable.toString().trim().length() > 0) {
            btnSend.setSelected(true);
        } else {
            btnSend.setSelected(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
