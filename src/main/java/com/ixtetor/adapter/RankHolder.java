/*
 * Holds the views of one item_rank row: rank number, cover, name, info text and round icon. They
 * are looked up once at creation, and SevendayAdapter and StarlistAdadter set them on each bind
 * through the public fields.
 */
package com.ixtetor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.view.CircleImageView;

/**
 * 榜单、漫画列表的一行（item_rank）
 */
public class RankHolder extends RecyclerView.ViewHolder {
    public TextView num, name, info;
    public ImageView img;
    public CircleImageView icon;

    public RankHolder(View itemView) {
        super(itemView);
        num = (TextView) itemView.findViewById(R.id.num);
        img = (ImageView) itemView.findViewById(R.id.img);
        name = (TextView) itemView.findViewById(R.id.name);
        info = (TextView) itemView.findViewById(R.id.info);
        icon = (CircleImageView) itemView.findViewById(R.id.icon);
    }
}
