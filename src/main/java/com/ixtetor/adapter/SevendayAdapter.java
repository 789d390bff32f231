/*
 * Binds MovieRank entries to the shared item_rank row: rank number, cover, title, formatted box
 * office and owner avatar. The caller's list is read directly on each bind and count. Taps on the
 * row and on the avatar go to two separate listener methods, each with the position and the
 * MovieRank.
 */
package com.ixtetor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.model.MovieRank;
import com.ixtetor.util.CompanyUtil;
import com.ixtetor.util.GlideUtil;

import java.util.ArrayList;

/**
 * 票房榜：名次、封面、名称、票房，右侧是剧主头像
 */
public class SevendayAdapter extends RecyclerView.Adapter<RankHolder> {
    private Activity activity;
    private ArrayList<MovieRank> list;
    private onItemOnClickListener listener;

    public SevendayAdapter(Activity activity, ArrayList<MovieRank> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemOnClickListener(onItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(activity.getLayoutInflater().inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, final int position) {
        final MovieRank data = list.get(position);
        // Rank is the 1-based position, e.g. the first entry shows 1, so the list must already be
        // in rank order.
        holder.num.setText(String.valueOf(position + 1));
        GlideUtil.setImage(activity, data.getCoverUrl(), holder.img, R.drawable.failedtoload);
        holder.name.setText(data.getCartoonTitle());
        // The box-office value is passed through CompanyUtil.Companynum before display.
        holder.info.setText(CompanyUtil.Companynum(data.getRecentlyBoxOffice()));
        GlideUtil.setAvatar(activity, data.getHeadImgUrl(), holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // setOnItemOnClickListener must be called before any tap, since the listener is
                // used without a null check.
                listener.onItemClickListener(position, data);
            }
        });
        // The avatar has its own listener, so a tap on it calls onIconClicklistener instead of the
        // row's method.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onIconClicklistener(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemOnClickListener {
        void onItemClickListener(int position, MovieRank data);

        void onIconClicklistener(int position, MovieRank data);
    }
}
