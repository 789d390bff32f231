/*
 * Binds RankPersonal entries to the shared item_rank row as a ranking of people: rank number,
 * avatar, nickname and follower count. Row taps go to the listener with the position and the
 * entry.
 */
package com.ixtetor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.model.RankPersonal;
import com.ixtetor.util.CompanyUtil;
import com.ixtetor.util.GlideUtil;

import java.util.ArrayList;

/**
 * 明星榜：名次、头像、昵称、粉丝数
 */
public class StarlistAdadter extends RecyclerView.Adapter<RankHolder> {
    private Activity activity;
    private ArrayList<RankPersonal> list;
    private onItemOnClickListener listener;

    public StarlistAdadter(Activity activity, ArrayList<RankPersonal> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemOnClickListener(onItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RankHolder holder = new RankHolder(activity.getLayoutInflater().inflate(R.layout.item_rank, parent, false));
        // Hidden once at creation, because this list never shows a cover and every holder it binds
        // is created here.
        holder.img.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankHolder holder, final int position) {
        final RankPersonal data = list.get(position);
        // The rank is 1-based from the position, so the list must already be sorted.
        holder.num.setText(String.valueOf(position + 1));
        GlideUtil.setAvatar(activity, data.getHeadImgUrl(), holder.icon);
        holder.name.setText(data.getUserNick());
        // The follower count is formatted by CompanyUtil.Companynum and followed by the 粉丝 label.
        holder.info.setText(CompanyUtil.Companynum(data.getFollowerNums()) + "粉丝");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // setOnItemOnClickListener must be called first, since there is no null check.
                listener.onItemClickListener(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemOnClickListener {
        void onItemClickListener(int position, RankPersonal data);
    }
}
