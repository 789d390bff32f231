/*
 * Shows the signed-in user's invite list in a pull-to-refresh RecyclerView and lets them share an
 * invite or open a rules page. Loading starts in onCreate and again on each swipe, and both paths
 * go through onRefresh to list. That method posts the account and token and, on success, rebuilds
 * the data list the adapter was given when it was built. The share details and rules URL saved
 * from the response are what the adapter's share and rule callbacks use later, so both stay null
 * until a load succeeds.
 */
package com.ixtetor.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.adapter.InviteAdapter;
import com.ixtetor.bean.InvitedList;
import com.ixtetor.bean.Response.InviteFriendListResponse;
import com.ixtetor.bean.TaskFriendShareInfo;
import com.ixtetor.dialog.TaskJpointDialog;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.ixtetor.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity implements OnRefreshListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipelayout)
    SwipeRefreshLayout mSwipelayout;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    private InviteAdapter mInviteAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place, never
     * replaced. After a successful load it holds a synthetic entry with the invite counts, then
     * the server's invitees, then a synthetic entry with the total reward.
     */
    private List<InvitedList> data = new ArrayList<>();
    /**
     * Stays null until the first successful load, and the share callback ignores taps while it is
     * null.
     */
    private TaskFriendShareInfo mShareInfo;
    /**
     * Rules page URL, passed on as the "url" extra. It is still null if the rule link is tapped
     * before any load succeeds.
     */
    private String h5Url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        initToolbar("邀请好友");
        initView();
        // Starts the first load directly. initView already shows the spinner, because calling
        // setRefreshing(true) does not invoke the refresh listener.
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        // The result code is set before super so the caller receives it when the activity
        // finishes.
        setResult(101);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        mSwipelayout.setColorSchemeColors(Color.RED);
        mSwipelayout.setRefreshing(true);
        // The class implements both the library's and the custom OnRefreshListener interface, and
        // the single onRefresh method serves both.
        mSwipelayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mInviteAdapter = new InviteAdapter(this, data);
        mRecycler.setAdapter(mInviteAdapter);

        mInviteAdapter.setShareClickListener(new InviteAdapter.ShareClickListener() {
            @Override
            public void share() {
                if (mShareInfo != null) {
                    goToShare();
                }
            }

            @Override
            public void rule() {
                Intent intent = new Intent(InviteFriendActivity.this, FriendRuleActivity.class);
                intent.putExtra("url", h5Url);
                startActivity(intent);
            }
        });
    }

    /**
     * Packs the stored share fields into extras for WXEntryActivity. Callers must make sure
     * mShareInfo is non-null, as the share callback does.
     */
    private void goToShare() {
        Intent intent = new Intent(this, WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webpageUrl", mShareInfo.getShareUrl());
        bundle.putString("description", mShareInfo.getShareDesc());
        bundle.putString("title", mShareInfo.getShareTitle());
        bundle.putString("thumbImageUrl", mShareInfo.getShareImgUrl());
        intent.putExtras(bundle);
        intent.putExtra("isFriend", true);
        intent.putExtra("user_action", "share");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        list();
    }

    private void list() {
        // When offline, the spinner is stopped and no request is sent.
        if (!isNetworkConnected()) {
            mSwipelayout.setRefreshing(false);
            toast("您的网络未连接");
        } else {
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/tk/invitefriendlist")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            // The callback can arrive after the user has left, so it returns early
                            // instead of touching the views of a finished activity.
                            if (isFinishing() || isDestroyed()) return;
                            mSwipelayout.setRefreshing(false);
                            InviteFriendListResponse r = fromJson(response, InviteFriendListResponse.class);
                            if (r.isSuccess()) {
                                // Clearing first keeps repeated refreshes from stacking duplicate
                                // rows.
                                data.clear();
                                mShareInfo = r.mData.getShareInfo();
                                InvitedList share = new InvitedList();
                                share.setInviteNum(r.mData.getInviteNum());
                                share.setInviteSuccNum(r.mData.getInviteSuccNum());
                                // Inserting at index 0 puts the counts entry ahead of every
                                // invitee.
                                data.add(0, share);
                                data.addAll(r.mData.getInvitedList());
                                InvitedList reward = new InvitedList();
                                reward.setTotalRewardJpoint(r.mData.getTotalRewardJpoint());
                                data.add(reward);
                                h5Url = r.mData.getInviteRuleUrl();
                                mInviteAdapter.notifyDataSetChanged();
                                // The dialog appears only when the total is non-null and not the
                                // literal "0". For example, "15" shows it with the invite count,
                                // while null or "0" skips it.
                                if (r.mData.getTotalRewardJpoint() != null && !"0".equals(r.mData.getTotalRewardJpoint())) {
                                    showDialog(r.mData.getTotalRewardJpoint(), r.mData.getInviteNum());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (isFinishing() || isDestroyed()) return;
                            mSwipelayout.setRefreshing(false);
                            toast(e.toString());
                            e.printStackTrace();
                        }
                    }).build().execute();
        }
    }

    private void showDialog(String totalRewardJpoint, String inviteNum) {
        // inviteNum must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException on any other text.
        final TaskJpointDialog taskJpointDialog = new TaskJpointDialog(this, totalRewardJpoint, Integer.valueOf(inviteNum), true);
        taskJpointDialog.show();
        taskJpointDialog.setOnShareClickListener(new TaskJpointDialog.ShareMoreClickListener() {
            @Override
            public void onClick() {
                // The dialog's share button only closes the dialog here.
                taskJpointDialog.dismiss();
            }

        });
    }
}
