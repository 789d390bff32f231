/*
 * Backs a list view with one row per entry of the given list. Each row shows a cover image loaded
 * through Glide, a nickname, and a follower count that is passed through CompanyUtil.Companynum
 * with 粉丝 appended. A row view is inflated only when the list view offers none to reuse. Its three
 * child views are looked up once and kept in a ViewHolder stored as the view's tag, so later binds
 * skip the lookups.
 */
package com.ixtetor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtetor.R;
import com.ixtetor.bean.FoundActorList;
import com.ixtetor.util.CompanyUtil;
import com.ixtetor.view.PreviewImageView;

import java.util.ArrayList;

public class FoundActorAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    private ArrayList<FoundActorList> list;
    private Context context;


    public FoundActorAdapter(Context context, ArrayList<FoundActorList> list) {
    this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id belongs to whatever entry sits at that index now,
        // not to a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not turned into layout params here.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_found_actor, null);
            holder.ivCover = (PreviewImageView) convertView
			        .findViewById(R.id.iv_cover);
            holder.episodeNo = (TextView) convertView.findViewById(R.id.episodeNo);
            holder.tvNick = (TextView) convertView.findViewById(R.id.tv_nick);

            // The tag is what lets the else branch below recover the holder from a reused row
            // instead of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A field whose value is empty is cleared, so a recycled row shows nothing of the previous item.
        FoundActorList actor = list.get(position);
        if (!TextUtils.isEmpty(actor.getCoverImgUrl())) {
            Glide.with(context).load(actor.getCoverImgUrl()).into(holder.ivCover);
        } else {
            Glide.clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(actor.getUserNick())) {
            holder.tvNick.setText(actor.getUserNick());
        } else {
            holder.tvNick.setText("");
        }
        if(!TextUtils.isEmpty(actor.getFollowerNums())){
            holder.episodeNo.setText(CompanyUtil.Companynum(actor.getFollowerNums())+"粉丝");
        } else {
            holder.episodeNo.setText("");
        }
        return convertView;
    }
    private class ViewHolder {
        public TextView tvNick;
        public PreviewImageView ivCover;
        public TextView episodeNo;

    }

}
