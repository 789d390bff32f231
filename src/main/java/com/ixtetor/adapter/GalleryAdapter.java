/*
 * Adapts a list of ProjectCrew entries to item_gallery rows, each showing the member's round
 * avatar and nickname. The ViewHolder finds both views once when a row is inflated, so
 * onBindViewHolder only sets data.
 */
package com.ixtetor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.bean.ProjectCrew;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.view.CircleImageView;

import java.util.ArrayList;

/**
 * 漫画页底部的制作组横向列表
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference and allowed to be null; getItemCount treats null as empty.
     */
    private ArrayList<ProjectCrew> datas;

    public GalleryAdapter(Context context, ArrayList<ProjectCrew> datas) {
        inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches it.
        return new ViewHolder(inflater.inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProjectCrew crew = datas.get(position);
        GlideUtil.setAvatar(crew.getActorHeadImgUrl(), holder.avatar);
        holder.name.setText(crew.getActorNick());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind of that row.
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
