/*
 * Base for the paged lists: subclasses supply a RowsAdapter, may swap the layout, and choose
 * whether to subscribe to events. onCreateView builds the list and reloads it at once; subscribing
 * pages register there and unregister in onDestroyView. read marks an updated collection entry as
 * read, both locally and on the server.
 */
package com.ixtetor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.events.CollectMsgEvent;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.videoModel.EventBus;

/**
 * 一页列表（收藏、创作、原著各页）
 */
public abstract class RowsFragment extends BaseFragment {
    protected RowsAdapter mAdapter;

    protected abstract RowsAdapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        // Loads every time the view is created, so returning from the back stack fetches the rows
        // again.
        mAdapter.reload();
        // subscribes() must return the same value here and in onDestroyView, or registration and
        // unregistration fall out of step.
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /** 含 id 为 recyclerview 的列表的布局 */
    protected int layout() {
        return R.layout.fragment_recycler;
    }

    /** 收藏行的描述：有更新（haveUpdate 为 "Y"）的在前面标出 */
    protected static String updated(String haveUpdate, String text) {
        // For example ("Y", "abc") gives "有更新 abc", while "N" or null gives "abc".
        return ("Y".equals(haveUpdate) ? "有更新 " : "") + text;
    }

    /** 打开一条有更新的收藏：标为已读（调用方随后清掉行的 haveUpdate），收藏 tab 的数字减一 */
    protected void read(String haveUpdate, String kind, String id) {
        if (!"Y".equals(haveUpdate)) {
            return;
        }
        // The rebind happens on a later layout pass, after the caller has cleared haveUpdate, so
        // the marker disappears.
        mAdapter.notifyDataSetChanged();
        // Posted before the server call, so the tab count drops even if that request later fails.
        EventBus.getDefault().post(new CollectMsgEvent());
        // Fire-and-forget: the request has no listener, so its result is never checked.
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/collect/read")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("kind", kind)
                .addParam("piId", id)
                .build().execute();
    }

    /** 收到事件（onEventMainThread）时重新加载的页返回 true */
    protected boolean subscribes() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribes()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
