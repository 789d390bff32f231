/*
 * Shows one fan record (mFanInfos): its cover, title, stats, tags, description and
 * serialise/finished state. It also lists the record's chapters and lets the owner rename, delete,
 * submit, take down and edit them. Every server action goes through a NetworkTask that posts the
 * user's account and token. Each success callback edits the shared mFanInfos or the chapter list
 * in place, then redraws the views or calls notifyDataSetChanged. The inner MyListAdapter wraps
 * the same list object the activity mutates, so list changes appear only after that notify call.
 * onCreate must run initView, which builds the adapter, before any chapter-list response is
 * applied.
 */
package com.ixtetor.activity.doujin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.DoujinResponse.DoujinCommitResponse;
import com.ixtetor.bean.DoujinResponse.FanChapterInfoListResponse;
import com.ixtetor.bean.DoujinResponse.FanInfos;
import com.ixtetor.bean.DoujinResponse.FanRoleAndChapterResponse;
import com.ixtetor.bean.DoujinResponse.FanRoleResponse;
import com.ixtetor.bean.FanChapterInfo;
import com.ixtetor.bean.Response.FanInfoResponse;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.dialog.DeleteafanDialog;
import com.ixtetor.dialog.FanChapterNameDialog;
import com.ixtetor.enums.StateCode;
import com.ixtetor.events.DeleteFanChapterEvent;
import com.ixtetor.events.DoujinStateEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.PackageUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.ImageUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.MyListview;
import com.ixtetor.wxapi.WXEntryActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoujinDetailActivity extends BaseActivity {
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.ll_edit)
    LinearLayout llEdit;
    @Bind(R.id.my_lv)
    MyListview myLv;
    @Bind(R.id.tv_click)
    TextView tvClick;
    @Bind(R.id.tv_text_num)
    TextView tvTextNum;
    @Bind(R.id.tv_tag1)
    TextView tvTag1;
    @Bind(R.id.tv_tag2)
    TextView tvTag2;
    @Bind(R.id.tv_tag3)
    TextView tvTag3;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.tv_creat)
    TextView tvCreat;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    @Bind(R.id.rl_end)
    RelativeLayout rlEnd;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.rl_serialise)
    RelativeLayout rlSerialise;
    @Bind(R.id.tv_serialise)
    TextView tvSerialise;
    @Bind(R.id.rl_creat)
    RelativeLayout mRlCreat;

    /**
     * Chapters shown in the list. The adapter holds this same instance, so the positions passed to
     * commitTitle, deleteItem and changAddState index into it directly.
     */
    private List<FanChapterInfo> list = new ArrayList<>();
    /**
     * Fan record from the launching intent's "fanInfos" extra. It is replaced wholesale when the
     * editor returns, and mutated in place by the share, state and delete callbacks.
     */
    private FanInfos mFanInfos;
    private boolean isLoadEable;
    /**
     * Chapter passed as "fanItemInfos"; it becomes the only list entry when "isSec" is false.
     */
    private FanChapterInfo mFanItemInfos;
    /**
     * Chooses between showing the single passed chapter (false) and fetching the whole chapter
     * list from the server (true).
     */
    private boolean mIsSec;
    public boolean isLoading = false;
    /**
     * Share page address from the fan info request. It stays null until that request succeeds;
     * while null, the share row is hidden and onResume retries the request.
     */
    private String shareUrl;
    private MyListAdapter mMyListAdapter;
    private FanChapterNameDialog mTitleDialog;
    /**
     * Reading count of the first chapter, from the chapter list response. The adapter divides by
     * it to compute retention, and while it is zero no retention label is shown.
     */
    private int mFirstChapterReadingAmt = 0;
    /**
     * Request code for the fan editor; onActivityResult reacts only to this code paired with
     * result code 20.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Reads the extras first because initToolbar, initView and initShareData all dereference
     * mFanInfos, so a missing extras bundle or "fanInfos" entry fails here. When "isSec" is true,
     * load() starts before initView, so its success callback relies on mMyListAdapter already
     * existing when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doujin_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        mFanInfos = (FanInfos) extras.getSerializable("fanInfos");
        mFanItemInfos = (FanChapterInfo) extras.getSerializable("fanItemInfos");
        mIsSec = intent.getBooleanExtra("isSec", false);
        if (!mIsSec) {
            list.add(mFanItemInfos);
        } else {
            load();
        }
        initToolbar(mFanInfos.fanName);
        initView();
        initShareData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // shareUrl stays null until the info request succeeds, so every resume before then sends
        // another request, including the first resume straight after onCreate.
        if (shareUrl == null) {
            initShareData();
        }
    }

    /**
     * Fetches the full fan info to get the share address and to copy the fan type and fmiId into
     * mFanInfos. Without a network connection it only shows a toast and sends nothing.
     */
    private void initShareData() {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }

        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/info")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", mFanInfos.fId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // The response can arrive after the user has left, so this returns early
                        // rather than touch rlShare on a finished activity.
                        if (isFinishing() || isDestroyed()) return;
                        FanInfoResponse fanInfoResponse = fromJson(msg, FanInfoResponse.class);
                        if (fanInfoResponse.isSuccess()) {
                            shareUrl = fanInfoResponse.Data.fanInfo.shareUrl;
                            mFanInfos.setFanType(fanInfoResponse.Data.fanInfo.getFanType());
                            mFanInfos.setFmiId(fanInfoResponse.Data.fanInfo.getFmiId());
                            // A successful response without a share address hides and disables the
                            // share row, so onViewClicked is not reached from that row while
                            // shareUrl is null.
                            if (shareUrl == null) {
                                rlShare.setVisibility(View.INVISIBLE);
                                rlShare.setEnabled(false);
                            } else {
                                rlShare.setVisibility(View.VISIBLE);
                                rlShare.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                }).build();
        task.execute();
    }

    /**
     * Fetches every chapter of the fan and appends them to list in reverse of the server order, so
     * the server's last entry lands at position 0 and gets the highest episode number in the
     * adapter. Example: server order A, B, C becomes C, B, A, labelled 第3话, 第2话, 第1话. Entries are
     * appended to whatever the list already holds, not swapped in.
     */
    private void load() {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }

        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/chapterinfolist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", mFanInfos.fId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {
                        FanChapterInfoListResponse chapterListResponse = fromJson(msg, FanChapterInfoListResponse.class);
                        if (chapterListResponse.isSuccess()) {
                            for (int i = chapterListResponse.data.chapterInfoList.size() - 1; i >= 0; i--) {
                                DoujinDetailActivity.this.list.add(chapterListResponse.data.chapterInfoList.get(i));
                            }
                            // Stored before the notify so that the rows rebuilt by
                            // notifyDataSetChanged compute retention with the new base value.
                            mFirstChapterReadingAmt = chapterListResponse.data.getFirstChapterReadingAmt();
                            mMyListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                }).build();
        task.execute();
    }

    /**
     * Fills the header from mFanInfos and wires the edit button to open EditDoujinActivity for a
     * result. It then creates the adapter over list, so it must run before any list refresh.
     */
    private void initView() {
        initData();
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DoujinDetailActivity.this, EditDoujinActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fanInfos", mFanInfos);
                intent.putExtras(bundle);
                intent.putExtra("isEdit", true);
                // The editor's reply comes back through onActivityResult, which swaps mFanInfos
                // and redraws the header.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        mMyListAdapter = new MyListAdapter(this, list);
        myLv.setAdapter(mMyListAdapter);
    }

    /**
     * Redraws the header from the current mFanInfos and reattaches the state buttons' listeners.
     * onActivityResult calls it again after an edit, so it must stay safe to repeat. Without a
     * cover address it sets a default image instead of loading through Glide.
     */
    private void initData() {
        if (mFanInfos.coverUrl == null) {
            ImageUtil.setDoujinImg(ivCover);
        } else {
            Glide.with(this).load(mFanInfos.coverUrl).into(ivCover);
        }
        tvTitle.setText(mFanInfos.fanName);
        tvClick.setText("点击" + mFanInfos.readingAmt);
        tvTextNum.setText(mFanInfos.wordCnt + "字/" + mFanInfos.itemCnt + "条");
        String fanTags = mFanInfos.fanTags;
        if (fanTags != null) {
            // Tags are joined by the literal token &SPLIT;. String.split drops trailing empty
            // pieces, so "a&SPLIT;" gives one tag. An empty tags string gives one empty tag, which
            // shows tvTag1 blank. Four or more pieces fall to the last branch and hide all three
            // tag views.
            String[] split = fanTags.split("&SPLIT;");
            if (split.length == 3) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag1.setText(split[0]);
                tvTag2.setText(split[1]);
                tvTag3.setText(split[2]);
            } else if (split.length == 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.GONE);
                tvTag1.setText(split[0]);
                tvTag2.setText(split[1]);
            } else if (split.length == 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
                tvTag1.setText(split[0]);
            } else {
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
            }
        } else {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);
        }
        tvDetail.setText(mFanInfos.fanDesc);
        tvTotalNum.setText("共" + mFanInfos.totalEpisode + "话");

        // updateState "1" shows the finished banner and hides the creation controls; any other
        // value shows the serialising banner and lets the user add chapters. A null updateState
        // throws here and in the click handlers below.
        if (mFanInfos.updateState.equals("1")) {
            rlEnd.setVisibility(View.VISIBLE);
            rlSerialise.setVisibility(View.GONE);
            tvCreat.setVisibility(View.GONE);
            mRlCreat.setVisibility(View.GONE);

        } else {
            rlEnd.setVisibility(View.GONE);
            rlSerialise.setVisibility(View.VISIBLE);
            tvCreat.setVisibility(View.VISIBLE);
            mRlCreat.setVisibility(View.VISIBLE);
        }

        // Each listener rereads updateState at click time, so after changeSerialise flips the
        // value the same listeners act on the new state without being rebound.
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFanInfos.updateState.equals("2")) {
                    changeSerialise();
                }

            }
        });

        tvSerialise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFanInfos.updateState.equals("1")) {
                    changeSerialise();
                }
            }
        });

    }

    /**
     * Asks the server to flip the fan between states "1" and "2", sending the target state as
     * action: "1" sends "2", and anything else sends "1". Only on Result "0" does it change the
     * local value and swap the banners to match initData's rules. It then posts a DoujinStateEvent
     * carrying the fan id and new state, so other screens can update their copy of this fan.
     */
    private void changeSerialise() {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }

        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/changeupdatestate")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", mFanInfos.fId)
                .addParam("action", mFanInfos.updateState.equals("1") ? "2" : "1")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // optString returns an empty string when Result is absent, so a
                            // response without it counts as a failure and nothing changes.
                            String result = jsonObject.optString("Result");
                            if (result.equals("0")) {
                                if (mFanInfos.updateState.equals("1")) {//完结变成连载
                                    mFanInfos.updateState = "2";
                                    rlSerialise.setVisibility(View.VISIBLE);
                                    rlEnd.setVisibility(View.GONE);
                                    tvCreat.setVisibility(View.VISIBLE);
                                    mRlCreat.setVisibility(View.VISIBLE);
                                } else {
                                    mFanInfos.updateState = "1";
                                    rlSerialise.setVisibility(View.GONE);
                                    rlEnd.setVisibility(View.VISIBLE);
                                    tvCreat.setVisibility(View.GONE);
                                    mRlCreat.setVisibility(View.GONE);
                                }
                                EventBus.getDefault().post(new DoujinStateEvent(mFanInfos.fId, mFanInfos.updateState));
                                mMyListAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                }).build();
        task.execute();
    }

    /**
     * Handles only the fan editor's reply with result code 20. The new record is read from the
     * "fanInfo" extra and replaces mFanInfos before the header is redrawn. data must carry that
     * extra, or this throws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20 && requestCode == REQUEST_CODE) {
            mFanInfos = (FanInfos) data.getExtras().getSerializable("fanInfo");
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind filled in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Bound to four views, but only the share row and the create button have a case; clicks on the
     * other two ids reach the switch and do nothing.
     */
    @OnClick({R.id.rl_share, R.id.tv_creat, 2131558726, 2131558730})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                Intent intent = new Intent(this, WXEntryActivity.class);
                Bundle bundle = new Bundle();
                // The share link is shareUrl with the client type and the app's channel meta-data
                // appended, each after a leading & and with no ?.
                bundle.putString("webpageUrl", shareUrl + "&clientType=A&channel=" + PackageUtils.getMetaData(App.context, "UMENG_CHANNEL"));
                bundle.putString("description", mFanInfos.fanDesc);
                bundle.putString("title", mFanInfos.fanName);
                bundle.putString("thumbImageUrl", mFanInfos.coverUrl);
                intent.putExtras(bundle);
                intent.putExtra("user_action", "share");
                intent.putExtra("hasChat", true);
                intent.putExtra("fId", mFanInfos.fId);
                intent.putExtra("fanShare", true);
                startActivity(intent);
                break;
            case R.id.tv_creat:
                // Creating a chapter first needs the fan's role list, so the editor opens only
                // after that request succeeds.
                checkRoleList();
                break;
        }
    }

    /**
     * Loads the fan's roles and opens EditDoujinDetailActivity in "isSecond" mode with them, for
     * writing a new chapter. A result that is not a success opens nothing and shows no message.
     */
    private void checkRoleList() {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }

        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/roleinfolist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", mFanInfos.fId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {
                        FanRoleResponse roleResponse = fromJson(msg, FanRoleResponse.class);
                        if (roleResponse.isSuccess()) {
                            Intent intent = new Intent(DoujinDetailActivity.this, EditDoujinDetailActivity.class);
                            intent.putExtra("isSecond", true);
                            intent.putExtra("fId", mFanInfos.fId);
                            intent.putExtra("roleList", (Serializable) roleResponse.data.fanRoleList);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                }).build();
        task.execute();
    }

    /**
     * Saves a new title for chapter fcId. i is the chapter's position in list and is used to
     * update the local copy once the server accepts. The success path dismisses mTitleDialog,
     * which is the dialog most recently opened by a row's pen icon.
     */
    private void commitTitle(String fcId, final String title, final int i) {

        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }

        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/updatechapter")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fcId", fcId)
                .addParam("chapterTitle", title)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {

                        SimpleResponse sr = fromJson(msg, SimpleResponse.class);
                        // Success is judged by comparing the response's Result with
                        // StateCode.SUCC. Any other value shows the server's description after its
                        // unicode escapes are converted.
                        if (StateCode.SUCC.getCode().equals(sr.getResult())) {
                            mTitleDialog.dismiss();
                            toast("提交成功");
                            // Updates the local object rather than reloading, so the new title
                            // shows on the next notify without another request.
                            list.get(i).setChapterTitle(title);
                            mMyListAdapter.notifyDataSetChanged();
                        } else {
                            toast(Util.unicode2String(sr.getDesc()));
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("系统异常，请稍后再试");
                        e.printStackTrace();
                    }
                }).build();

        task.execute();

    }

    //删单个话
    private void deleteItem(final FanChapterInfo fanChapterInfo, final int position) {
        // Deletes one chapter on the server and, on Result "0", removes it at position and
        // refreshes the list. Removing the last chapter finishes the screen and posts
        // DeleteFanChapterEvent for the fan. totalEpisode is kept as text, so it is parsed,
        // decremented and written back: "5" becomes "4". A non-numeric value throws
        // NumberFormatException, which the JSONException handler does not catch.
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }

        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/delchapter")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fcId", fanChapterInfo.getFcId())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            String result = jsonObject.optString("Result");
                            if (result.equals("0")) {
                                list.remove(position);
                                mMyListAdapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    DoujinDetailActivity.this.finish();
                                    EventBus.getDefault().post(new DeleteFanChapterEvent(mFanInfos.fId));
                                }
                                mFanInfos.totalEpisode = String.valueOf(Integer.valueOf(mFanInfos.totalEpisode) - 1);
                                tvTotalNum.setText("共" + mFanInfos.totalEpisode + "话");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                }).build();

        task.execute();

    }

    //提交和下架
    private void changAddState(final String addState, String fcId, final int position) {
        // Submits or takes down one chapter. addState is the chapter's current state as the
        // adapter shows it: "1" offers 提交, "2" offers 下架, and "3" shows 审核中 on a disabled button.
        // The action sent is "2" for state "1" and "1" otherwise. A loading overlay is shown here
        // and hidden first in every callback path.
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }
        showOrHideLoading(true);
        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/commitcheckchapter")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fcId", fcId)
                .addParam("action", addState.equals("1") ? "2" : "1")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {
                        try {
                            showOrHideLoading(false);
                            JSONObject jsonObject = new JSONObject(msg);
                            String result = jsonObject.optString("Result");
                            // The body is parsed twice: once as JSON to read Result, and once into
                            // DoujinCommitResponse for the error list. Every branch that reads
                            // commitResponse.mData needs that field present.
                            final DoujinCommitResponse commitResponse = fromJson(msg, DoujinCommitResponse.class);
                            Intent intent = new Intent(DoujinDetailActivity.this, CommitDoujinActivity.class);
                            // On Result "0", a chapter in state "2" drops back to "1". State "3"
                            // stays "3" and opens CommitDoujinActivity. State "1" becomes "2" and
                            // opens the share screen, built with the same link rules as the share
                            // row plus the server's messages.
                            if (result.equals("0")) {

                                if (addState.equals("2")) {//下架
                                    list.get(position).setAddState("1");
                                    toast("下架成功");
                                } else if (addState.equals("3")) {//审核中
                                    list.get(position).setAddState("3");
                                    intent.putExtra("error", ((Serializable) commitResponse.mData.errorMsg));
                                    intent.putExtra("success", true);
                                    startActivity(intent);
                                } else {// 上架
                                    list.get(position).setAddState("2");
                                    Intent shareIntent = new Intent(DoujinDetailActivity.this, WXEntryActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("webpageUrl", shareUrl + "&clientType=A&channel=" + PackageUtils.getMetaData(App.context, "UMENG_CHANNEL"));
                                    bundle.putString("description", mFanInfos.fanDesc);
                                    bundle.putString("title", mFanInfos.fanName);
                                    bundle.putString("thumbImageUrl", mFanInfos.coverUrl);
                                    shareIntent.putExtras(bundle);
                                    shareIntent.putExtra("user_action", "share");
                                    shareIntent.putExtra("success", true);
                                    shareIntent.putExtra("error", ((Serializable) commitResponse.mData.errorMsg));
                                    shareIntent.putExtra("isFan", true);
                                    shareIntent.putExtra("hasChat", true);
                                    shareIntent.putExtra("fId", mFanInfos.fId);
                                    shareIntent.putExtra("fanShare", true);
                                    startActivity(shareIntent);
                                }
                                mMyListAdapter.notifyDataSetChanged();
                            } else if (result.equals("170019")) {//未过审 审核中
                                list.get(position).setAddState("3");
                                intent.putExtra("error", ((Serializable) commitResponse.mData.errorMsg));
                                intent.putExtra("success", true);
                                startActivity(intent);
                                mMyListAdapter.notifyDataSetChanged();
                            } else if (result.equals("170001")) {//操作失败 退出重新操作
                                toast("操作失败，请退出后重新操作");
                                DoujinDetailActivity.this.finish();
                            } else {//失败
                                intent.putExtra("error", ((Serializable) commitResponse.mData.errorMsg));
                                intent.putExtra("success", false);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            showOrHideLoading(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        showOrHideLoading(false);
                        e.printStackTrace();
                    }
                }).build();
        task.execute();
    }

    /**
     * Adapter over the activity's chapter list. It holds the same list reference, so changes the
     * activity makes appear here after notifyDataSetChanged.
     */
    private class MyListAdapter extends BaseAdapter {

        private Context context;
        private List<FanChapterInfo> data;

        public MyListAdapter(Context context, List<FanChapterInfo> list) {
            this.context = context;
            this.data = list;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        /**
         * Positions double as ids, so an id does not stay with a chapter across removals.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses rows through a view holder stored as the view's tag. Each call still redraws the
         * row and rebinds its listeners, because a recycled view holds listeners for an earlier
         * position. Only position 0 shows the advice view. The pen and delete listeners read
         * data.get(i) at click time, not at bind time.
         */
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            MyViewHolder mHolder = null;
            if (convertView == null) {
                mHolder = new MyViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.doujin_item_list, null);
                mHolder.mTvListNum = (TextView) convertView.findViewById(R.id.tv_list_num);
                mHolder.mTvFontNum = (TextView) convertView.findViewById(R.id.tv_font_num);
                mHolder.mTvCommit = (TextView) convertView.findViewById(R.id.tv_commit);
                mHolder.mRlCommit = (RelativeLayout) convertView.findViewById(R.id.rl_commit);
                mHolder.mTvUp = (TextView) convertView.findViewById(R.id.tv_uporcomit);
                mHolder.mTvComplete = (TextView) convertView.findViewById(R.id.tv_complete);
                mHolder.mTvClick = (TextView) convertView.findViewById(R.id.tv_click);
                mHolder.mTvAdvice = (TextView) convertView.findViewById(R.id.tv_advice);
                mHolder.mLlEdit = (LinearLayout) convertView.findViewById(R.id.ll_edit);
                mHolder.mTeDel = (TextView) convertView.findViewById(R.id.tv_delete);
                mHolder.mChapterName = (TextView) convertView.findViewById(R.id.tv_chapter_name);
                mHolder.mSave = (TextView) convertView.findViewById(R.id.tv_save);
                mHolder.mPen = (ImageView) convertView.findViewById(R.id.iv_pen);
                convertView.setTag(mHolder);
            } else {
                mHolder = (MyViewHolder) convertView.getTag();
            }

            if (i == 0) {
                mHolder.mTvAdvice.setVisibility(View.VISIBLE);
            } else {
                mHolder.mTvAdvice.setVisibility(View.GONE);
            }
            initData(data.get(i), i, mHolder);
            final MyViewHolder finalMHolder = mHolder;
            finalMHolder.mPen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inputTitle = "";
                    // A null or empty title opens the dialog with an empty field.
                    if (TextUtils.isEmpty(data.get(i).getChapterTitle())) {
                        inputTitle = "";
                    } else {
                        inputTitle = data.get(i).getChapterTitle();
                    }
                    mTitleDialog = new FanChapterNameDialog(DoujinDetailActivity.this, inputTitle);
                    mTitleDialog.show();
                    mTitleDialog.setTitleListen(new FanChapterNameDialog.CommitTitleListen() {
                        @Override
                        public void commitTitleListener(String title) {
                            commitTitle(data.get(i).getFcId(), title, i);
                        }
                    });
                }
            });
            finalMHolder.mTeDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isLastOne;
                    // The dialog is told when this is the only chapter, since deleting it also
                    // closes this screen.
                    if (data.size() == 1) {
                        isLastOne = true;
                    } else {
                        isLastOne = false;
                    }
                    DeleteafanDialog deleteafanDialog = new DeleteafanDialog(DoujinDetailActivity.this, isLastOne);
                    deleteafanDialog.show();
                    deleteafanDialog.setDelListener(new DeleteafanDialog.DelListener() {
                        @Override
                        public void delItem() {
                            deleteItem(data.get(i), i);
                        }
                    });

                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views so that findViewById runs only when a row is first inflated.
         */
        private class MyViewHolder {
            private TextView mTvListNum;
            private TextView mTvFontNum;
            private TextView mTvCommit;
            private RelativeLayout mRlCommit;
            private TextView mTvUp;
            private TextView mTvComplete;
            private TextView mTvClick;
            private TextView mTvAdvice;
            private LinearLayout mLlEdit;
            private TextView mTeDel;
            private TextView mChapterName;
            private ImageView mPen;
            private TextView mSave;
        }

        /**
         * Fills one row. num counts down from the list size: with 4 chapters, position 0 is 第4话
         * and position 3 is 第1话.
         */
        private void initData(final FanChapterInfo infoList, final int i, MyViewHolder mHolder) {
            int num = data.size() - i;
            mHolder.mTvListNum.setText("第" + num + "话");
            mHolder.mTvFontNum.setText(infoList.getWordCnt() + "字／" + infoList.getItemCnt() + "条");
            mHolder.mTvCommit.setText(infoList.getAddState().equals("1") ? "未提交" : "已提交");

            if (infoList.getAddState().equals("1")) {
                mHolder.mTvUp.setText("提交");
                mHolder.mTvUp.setEnabled(true);
            } else if (infoList.getAddState().equals("2")) {
                mHolder.mTvUp.setText("下架");
                mHolder.mTvUp.setEnabled(true);
            } else if (infoList.getAddState().equals("3")) {
                mHolder.mTvUp.setText("审核中");
                mHolder.mTvUp.setEnabled(false);
            }

            // Completion rate is readCompleteCnt / readingAmt * 100, formatted with two decimals
            // and no required integer digit. Example: 3 of 8 gives 37.5, shown as 37.50%, and 0.4
            // formats as ".40". Anything under 0.005 formats as ".00" and is shown as plain 0. A
            // zero readingAmt also shows 0 and skips the division.
            if (infoList.getReadingAmt() == 0) {
                mHolder.mTvComplete.setText("阅读完成率0");
            } else {
                DecimalFormat df = new DecimalFormat(".00");
                String format = df.format((float) Float.valueOf(infoList.getReadCompleteCnt()) / (float) infoList.getReadingAmt() * 100);
                if (format.equals(".00")) {
                    mHolder.mTvComplete.setText("阅读完成率0");
                } else {
                    mHolder.mTvComplete.setText("阅读完成率" + format + "%");
                }
            }
            // Retention is hidden on every row while the list's last entry, 第1话, is unsubmitted,
            // under review or has no readings. Otherwise a submitted row shows (readingAmt /
            // itemCnt) / mFirstChapterReadingAmt * 100. Example: 200 readings, itemCnt "4" and 100
            // first-chapter readings give 200 / 4 = 50, then 50 / 100 * 100 = 50, shown as
            // 留存率50.00%.
            if (data.size() > 0) {
                if (data.get(data.size() - 1).getAddState().equals("1") || data.get(data.size() - 1).getAddState().equals("3")) {
                    mHolder.mSave.setVisibility(View.GONE);
                } else if (data.get(data.size() - 1).getReadingAmt() == 0) {
                    mHolder.mSave.setVisibility(View.GONE);
                } else {
                    if (infoList.getAddState().equals("1") || infoList.getAddState().equals("3")) {
                        mHolder.mSave.setVisibility(View.GONE);
                    } else {
                        // The three checks keep both divisors non-zero. itemCnt is text and must
                        // parse as an integer for Integer.valueOf.
                        if (mFirstChapterReadingAmt != 0 && infoList.getReadingAmt() != 0 && !"0".equals(infoList.getItemCnt())) {
                            DecimalFormat df = new DecimalFormat(".00");
                            float firstChapter = (float) Float.valueOf((float) infoList.getReadingAmt() / Integer.valueOf(infoList.getItemCnt())) / mFirstChapterReadingAmt * 100;
                            String format = df.format(firstChapter);
                            if (format.equals(".00")) {
                                mHolder.mSave.setVisibility(View.GONE);
                            } else {
                                mHolder.mSave.setVisibility(View.VISIBLE);
                                mHolder.mSave.setText("留存率" + format + "%");
                            }
                        } else {
                            mHolder.mSave.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                mHolder.mSave.setVisibility(View.GONE);
            }

            mHolder.mTvClick.setText("点击" + infoList.getReadingAmt());
            // An untitled chapter shows a grey placeholder, and only while unsubmitted (state
            // "1"), where the pen is the way to name it. A titled chapter always shows its title
            // in a darker grey, with the pen only in state "1".
            if (TextUtils.isEmpty(data.get(i).getChapterTitle())) {
                mHolder.mChapterName.setText("点击铅笔为该话起名");
                mHolder.mChapterName.setTextColor(Color.parseColor("#9b9b9b"));
                if (infoList.getAddState().equals("1")) {
                    mHolder.mChapterName.setVisibility(View.VISIBLE);
                    mHolder.mPen.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mChapterName.setVisibility(View.GONE);
                    mHolder.mPen.setVisibility(View.GONE);
                }

            } else {
                mHolder.mChapterName.setVisibility(View.VISIBLE);
                mHolder.mChapterName.setText(data.get(i).getChapterTitle());
                mHolder.mChapterName.setTextColor(Color.parseColor("#4a4a4a"));
                if (infoList.getAddState().equals("1")) {
                    mHolder.mPen.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mPen.setVisibility(View.GONE);
                }
            }

            // Content editing is offered only for unsubmitted chapters.
            if (infoList.getAddState().equals("1")) {
                mHolder.mLlEdit.setVisibility(View.VISIBLE);
            } else {
                mHolder.mLlEdit.setVisibility(View.GONE);
            }

            mHolder.mLlEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editItemInfo(infoList);
                }
            });

            // Passes the state shown at bind time. changAddState updates the list entry and
            // notifies, so the redrawn row's next click sends the new state.
            mHolder.mTvUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changAddState(infoList.getAddState(), infoList.getFcId(), i);
                }
            });

        }

    }

    //请求网络
    private void editItemInfo(final FanChapterInfo infoList) {
        // Loads the roles and content items of one chapter and opens EditDoujinDetailActivity in
        // edit mode with them. The loading overlay is hidden in both callbacks, and a result that
        // is not a success opens nothing.
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }

        showOrHideLoading(true);
        NetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/chapteriteminfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", mFanInfos.fId)
                .addParam("fcId", infoList.getFcId())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String msg) {
                        showOrHideLoading(false);
                        FanRoleAndChapterResponse roleAndChapterResponse = fromJson(msg, FanRoleAndChapterResponse.class);
                        if (roleAndChapterResponse.isSuccess()) {
                            Intent intent = new Intent(DoujinDetailActivity.this, EditDoujinDetailActivity.class);
                            intent.putExtra("roleList", (Serializable) roleAndChapterResponse.data.fanRoleList);
                            intent.putExtra("conList", (Serializable) roleAndChapterResponse.data.fanChapterItemInfoList);
                            intent.putExtra("isEdit", true);
                            intent.putExtra("fcId", infoList.getFcId());
                            intent.putExtra("fId", mFanInfos.fId);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        showOrHideLoading(false);
                    }
                }).build();
        task.execute();
    }
}
