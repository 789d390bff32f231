/*
 * Adds nothing to RecyclerView.ViewHolder; it only wraps the given item view.
 */
package com.ixtetor.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 加载中/空/没有更多等无数据的行
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
