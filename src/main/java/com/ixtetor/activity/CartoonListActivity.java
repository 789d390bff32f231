/*
 * List screen built over rows, where each row is {piId, name, cover url}. onCreate installs an
 * adapter over rows and calls load(). The base load fetches module info with the user's account
 * and token. fill() then appends each hot cartoon as a row, and showRows() refreshes the list.
 * Subclasses override getTitleText, getType, load and fill to reuse the same list and click
 * handling. A tapped row opens ProjectDetailsActivity with its piId and getType().
 */
package com.ixtetor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.adapter.RankHolder;
import com.ixtetor.bean.LiveCartoon;
import com.ixtetor.bean.Response.FoundResponse;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门漫画的全部列表（发现页"更多"），点开进入漫画简介
 */
public class CartoonListActivity extends BaseActivity {
    /**
     * 每行 {piId, 名称, 封面}
     */
    protected final List<String[]> rows = new ArrayList<>();
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initToolbar(getTitleText());
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads rows on every bind, so any change to rows followed by showRows is
        // displayed.
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RankHolder>() {
            @Override
            public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RankHolder holder = new RankHolder(getLayoutInflater().inflate(R.layout.item_rank, parent, false));
                // The rank icon of item_rank is hidden, because these rows have no rank.
                holder.icon.setVisibility(View.GONE);
                return holder;
            }

            @Override
            public void onBindViewHolder(RankHolder holder, int position) {
                // Final so the click listener captures this array. A subclass may fill the array
                // later, and the listener reads row[0] only at click time.
                final String[] row = rows.get(position);
                GlideUtil.setImage(CartoonListActivity.this, row[2], holder.img, R.drawable.failedtoload);
                holder.name.setText(row[1]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // getType() is read at click time, so a subclass's type is used.
                        ProjectDetailsActivity.startSelf(CartoonListActivity.this, row[0], getType());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        // load runs after the adapter is set, because showRows calls getAdapter() on the
        // RecyclerView.
        load();
    }

    protected String getTitleText() {
        return "热门漫画";
    }

    protected String getType() {
        return "cartoon";
    }

    protected void load() {
        new NetworkTask.Builder().direct("https://appserver.app.example:8080/app-client/find/moduleinfolists")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        FoundResponse r = fromJson(response, FoundResponse.class);
                        if (r.isSuccess()) {
                            // fill appends to rows and does not clear them first.
                            fill(r.data);
                            showRows();
                        } else {
                            ToastUtil.show(r.msg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failure is only logged. The list stays empty and no toast is shown.
                        e.printStackTrace();
                    }
                }).build().execute();
    }

    protected void fill(FoundResponse.Data data) {
        for (LiveCartoon c : data.getHotCartoonInfoList()) {
            rows.add(new String[]{c.getPiId(), c.getCartoonTitle(), c.getCartoonCoverUrl()});
        }
    }

    protected void showRows() {
        // Full refresh. Used after fill, and in LatestDynamicActivity after each row update.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
