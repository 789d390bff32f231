/*
 * Lists comments in a RecyclerView with one footer row after them that shows loading, empty or
 * no-more. Loading is driven from getItemViewType: when the footer's type is asked while loading
 * is enabled and no load is pending, it calls the DynamicLoadListener's onLoadMore once. The
 * caller appends to the list it passed in and then calls updateState, which clears the pending
 * flag, stores whether more may follow and refreshes the list. Taps on the like icon go to
 * onAddClickListener, and taps elsewhere on a row go to onlookDetailslistenet.
 */
package com.ixtetor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.bean.Comment;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.model.CommonViewHolder;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.view.CircleImageView;

import java.util.ArrayList;

/**
 * 评论列表；末尾一行是加载中/空/没有更多，滚到它时加载下一页
 */
public class ProjectCommentAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_NO_MORE = 4;

    /**
     * Public, and read by getItemViewType: true shows the loading footer and asks for another
     * page; false shows the empty or no-more footer.
     */
    public boolean mIsLoadMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared only by updateState, so each pending page is
     * requested once however often the footer is laid out.
     */
    private boolean mIsLoadingMore = false;
    private boolean mHasHotComments = false;
    private ArrayList<Comment> datas;
    private Activity activity;
    private DynamicLoadListener listener;
    private onAddClickListener mOnAddClickListener;

    public ProjectCommentAdapter(ArrayList<Comment> datas, Activity activity, DynamicLoadListener listener, boolean isFan) {
        this.datas = datas;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Call after every page result. E.g. after a page of 20 with more to come, updateState(true)
     * lets the next footer layout request again; updateState(false) on an empty list shows the
     * empty view.
     */
    public void updateState(boolean isLoadMoreEnabled) {
        mIsLoadingMore = false;
        mIsLoadMoreEnabled = isLoadMoreEnabled;
        notifyDataSetChanged();
    }

    /**
     * 为 true 时第一条之上显示“热门评论”
     */
    public void setHasHotComments(boolean hasHotComments) {
        // Only stores the flag; row 0 picks it up at its next bind.
        mHasHotComments = hasHotComments;
    }

    public void setOnMoreClickListener(onAddClickListener listener) {
        mOnAddClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(inflater.inflate(R.layout.item_fan_comment, parent, false));
            case VIEW_TYPE_EMPTY:
                return new CommonViewHolder(inflater.inflate(R.layout.layout_empty_view, parent, false));
            case VIEW_TYPE_NO_MORE:
                return new CommonViewHolder(inflater.inflate(R.layout.layout_no_more, parent, false));
            // Covers VIEW_TYPE_LOADING.
            default:
                return new CommonViewHolder(inflater.inflate(R.layout.layout_loading_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are CommonViewHolder, so only comment rows are bound; the footer position
        // lies past the end of datas.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(datas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the footer, so even an empty list has a count of 1 and shows it.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 20 comments, positions 0 to 19 are comments and 20 is the footer.
        if (position < datas.size()) {
            return VIEW_TYPE_NORMAL;
        }
        // Side effect: asking the footer's type starts the next load, so it fires when
        // RecyclerView lays out the footer.
        if (mIsLoadMoreEnabled) {
            if (!mIsLoadingMore) {
                mIsLoadingMore = true;
                listener.onLoadMore();
            }
            return VIEW_TYPE_LOADING;
        }
        return datas.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NO_MORE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Comment data;
        public ImageView amountIcon;
        public TextView amountNum;
        private int position;
        private CircleImageView avatar;
        private TextView hot, nick, time, content;

        public ViewHolder(View itemView) {
            super(itemView);
            hot = (TextView) itemView.findViewById(R.id.tv_hot);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            nick = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            amountIcon = (ImageView) itemView.findViewById(R.id.amount_icon);
            amountNum = (TextView) itemView.findViewById(R.id.amount_num);
            // Icon and row share this listener; onClick tells them apart by view identity.
            amountIcon.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void bind(Comment data, int position) {
            this.data = data;
            this.position = position;
            hot.setVisibility(mHasHotComments && position == 0 ? View.VISIBLE : View.GONE);
            GlideUtil.setAvatar(activity, data.getHeadImgUrl(), avatar);
            nick.setText(data.getUserNick());
            time.setText(data.getCreateDate());
            content.setText(data.getContent());
            // Picks the icon by whether getIsLike equals "Y"; any other value, null included,
            // shows the other drawable.
            amountIcon.setImageResource("Y".equals(data.getIsLike()) ? R.drawable.zambia_normal : R.drawable.zambia_pressed);
            amountNum.setText(data.getLikeNums());
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mOnAddClickListener == null) {
                return;
            }
            if (v == amountIcon) {
                mOnAddClickListener.onAddClickListener(position, data);
            } else {
                mOnAddClickListener.onlookDetailslistenet(position, data);
            }
        }
    }

    public interface onAddClickListener {
        void onAddClickListener(int position, Comment data);

        void onlookDetailslistenet(int position, Comment data);
    }
}
