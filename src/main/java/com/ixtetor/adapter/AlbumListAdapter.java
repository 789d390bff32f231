/*
 * Backs a RecyclerView of album photos plus one footer row after the list. getItemViewType decides
 * each row: list items become an add tile or a 200dp photo. The footer is a loading row while more
 * pages are enabled, and otherwise an empty view for an empty list or a no-more row. Asking for
 * the footer's type while enabled and idle also sets mIsLoadingMore and calls
 * listener.onLoadMore(). The caller ends that load through updateState, which clears the flag,
 * sets whether more pages exist, and redraws.
 */
package com.ixtetor.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.jnwtv.bean.UserInfoPhoto;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Util;

import java.util.ArrayList;

/**
 * 相册列表：每行一张图，resourceType 为 "10001" 的一项是"添加"按钮；最后一行是加载/没有更多/空的提示，
 * 滑到它时通过 DynamicLoadListener 加载下一页
 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_ADD = 2;
    private static final int VIEW_TYPE_LOADING = 3;
    private static final int VIEW_TYPE_NO_MORE = 4;
    /**
     * Footer used when loading is disabled and the list holds no items.
     */
    private static final int VIEW_TYPE_EMPTY = 5;

    private Activity activity;
    /**
     * Held by reference, not copied; the adapter only reads it, so rows reflect whatever the list
     * holds at the next redraw.
     */
    private ArrayList<UserInfoPhoto> list;
    private DynamicLoadListener listener;
    private AddClickListener addClickListener;
    /**
     * Stops onLoadMore from being called again while a page is pending; set in getItemViewType and
     * cleared only by updateState.
     */
    private boolean mIsLoadingMore = false;
    /**
     * When false, the footer stops requesting pages and shows the empty or no-more row instead.
     */
    private boolean mIsLoadMoreEnabled = true;
    private Handler mHandler = new Handler();

    public AlbumListAdapter(Activity activity, ArrayList<UserInfoPhoto> list, DynamicLoadListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    public void setAddClickListen(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Posted through mHandler, which is bound to the looper of the thread that built the adapter,
     * so the flags change and the list redraws there rather than on the calling thread.
     */
    public void updateState(final boolean isLoadMoreEnabled) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsLoadingMore = false;
                mIsLoadMoreEnabled = isLoadMoreEnabled;
                // Redrawing asks for the footer's type again, so if loading is still enabled and
                // the footer is on screen, the next onLoadMore starts at once.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Photo rows fill the width at a fixed 200dp height, and CENTER_CROP crops the
                // image to that box.
                iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getPXWithDP(200)));
                view = iv;
                break;
            case VIEW_TYPE_ADD:
                TextView add = new TextView(activity);
                add.setText("+");
                add.setTextSize(40);
                add.setGravity(Gravity.CENTER);
                add.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getPXWithDP(120)));
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Delegates to the listener registered through setAddClickListen.
                        addClickListener.onAddClickListener();
                    }
                });
                view = add;
                break;
            case VIEW_TYPE_LOADING:
                view = activity.getLayoutInflater().inflate(R.layout.layout_loading_more, parent, false);
                break;
            case VIEW_TYPE_NO_MORE:
                view = activity.getLayoutInflater().inflate(R.layout.layout_no_more, parent, false);
                break;
            default:
                // Covers VIEW_TYPE_EMPTY, the only remaining type.
                view = activity.getLayoutInflater().inflate(R.layout.layout_empty_view, parent, false);
                break;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; binding
        // needs nothing beyond holder.itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only photo rows need data; the add, loading, no-more and empty rows are static.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            GlideUtil.setImage(activity, list.get(position).getImgUrl(), (ImageView) holder.itemView, R.drawable.failedtoload);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so an empty list still shows one row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < list.size()) {
            // An item whose resource type is "10001" becomes the add tile, and every other item
            // becomes a photo.
            return "10001".equals(list.get(position).getResourceType()) ? VIEW_TYPE_ADD : VIEW_TYPE_NORMAL;
        }
        if (mIsLoadMoreEnabled) {
            // getItemViewType can run many times for the footer; the flag lets only the first call
            // while idle start a load.
            if (!mIsLoadingMore) {
                mIsLoadingMore = true;
                listener.onLoadMore();
            }
            return VIEW_TYPE_LOADING;
        }
        // With loading disabled, an empty list shows the empty view, and a list of three photos
        // shows the no-more row.
        return list.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NO_MORE;
    }

    public interface AddClickListener {
        void onAddClickListener();
    }
}
