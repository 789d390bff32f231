/*
 * Builds one page of the mixed-circle log list and hands its view to a MixLogFrame. The
 * constructor picks a layout by position, wires a RowsAdapter from logs, and links pull-to-refresh
 * to reload, while the adapter's onLoaded callback stops the spinner. EventBus registration
 * follows the refresh layout's window attachment, so RefreshLogEvent reaches only pages that are
 * attached.
 */
package com.ixtetor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.detail.LogDetailActivity;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.bean.ChatLog;
import com.ixtetor.databinding.WrapperChatBinding;
import com.ixtetor.databinding.WrapperRecommendBinding;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.events.RefreshLogEvent;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.MixLogFrame;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

import org.json.JSONObject;

import java.util.List;

/**
 * 混圈的一页日志列表：0 推荐（精品），1 水区，2 资源区
 */
public class MixLogPage implements OnRefreshListener, View.OnAttachStateChangeListener {
    private final SwipeRefreshExpandLayout mRefreshLayout;
    private final RowsAdapter mAdapter;

    public MixLogPage(MixLogFrame frame, int position) {
        LayoutInflater inflater = LayoutInflater.from(frame.getContext());
        final RecyclerView recyclerView;
        View backTop;
        // Position 0 uses the recommend wrapper and every other position uses the chat wrapper;
        // both bindings expose the same three views.
        if (position == 0) {
            WrapperRecommendBinding binding = DataBindingUtil.inflate(inflater, R.layout.wrapper_recommend, frame, false);
            mRefreshLayout = binding.refreshLayout;
            recyclerView = binding.recyclerView;
            backTop = binding.backTop;
        } else {
            WrapperChatBinding binding = DataBindingUtil.inflate(inflater, R.layout.wrapper_chat, frame, false);
            mRefreshLayout = binding.refreshLayout;
            recyclerView = binding.recyclerView;
            backTop = binding.backTop;
        }
        // The page position is also the logType sent to the server, so positions 0, 1 and 2 map to
        // the three sections.
        mAdapter = logs(position);
        // Turns the spinner off whenever the adapter reports that a load has finished.
        mAdapter.setOnLoaded(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(frame.getContext()));
        recyclerView.setAdapter(mAdapter);
        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Jumps straight to the first row without animation.
                recyclerView.scrollToPosition(0);
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // Ties event registration to attachment, so detached pages neither receive events nor stay
        // registered.
        mRefreshLayout.addOnAttachStateChangeListener(this);
        // The frame receives the refresh layout's parent, so the refresh layout must not be the
        // root of the inflated wrapper, or this would be null.
        frame.addPage(position, (View) mRefreshLayout.getParent());
        // Shows the spinner while the page is built; only the adapter's onLoaded callback clears
        // it.
        mRefreshLayout.setRefreshing(true);
    }

    /** logType 0 推荐，1 水区，2 资源区 */
    public static RowsAdapter logs(int logType) {
        return new RowsAdapter<ChatLog>("https://appserver.example:8080/app-client/chat/loglist") {
            @Override
            protected List<ChatLog> rows(String response, JSONObject data) {
                return GsonUtils.instance().fromJson(data.optString("chatLogList"), new TypeToken<List<ChatLog>>() {
                }.getType());
            }

            @Override
            protected String[] texts(ChatLog row) {
                // For example resTitle "Guide" and content "hi" give "Guide hi"; a null resTitle
                // leaves only the content.
                return new String[]{row.userNick, (row.resTitle == null ? "" : row.resTitle + " ") + row.content, row.headImgUrl};
            }

            @Override
            protected void onRowClick(View v, ChatLog row) {
                // The row view's context must be an Activity for this cast to succeed.
                Activity activity = (Activity) v.getContext();
                // Accounts whose way is "2" see TouristsDialog instead of the log detail page.
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(activity);
                    return;
                }
                activity.startActivity(new Intent(activity, LogDetailActivity.class).putExtra("pliId", row.pliId));
            }
        }.param("logType", logType + "");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the adapter; onLoaded then hides the spinner.
        mAdapter.reload();
    }

    public void onEventMainThread(RefreshLogEvent event) {
        // Only shows the spinner; onRefresh is the method that reloads the adapter.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Paired with onViewDetachedFromWindow, so each attach registers once and each detach
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(this);
    }
}
