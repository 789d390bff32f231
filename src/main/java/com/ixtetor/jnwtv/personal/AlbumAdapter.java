/*
 * RecyclerView adapter that shows photo thumbnails followed by exactly one footer row. The
 * footer's type is decided in getItemViewType. While more pages may exist, the footer is a loading
 * row, and asking for its type fires listener.onLoadMore once. updateState later clears the
 * loading flag, records whether more pages exist and rebinds. With no more pages, the footer
 * becomes an empty notice for an empty list or a no-more notice otherwise. The list is held by
 * reference, so the caller's changes show after the next notify.
 */
package com.ixtetor.jnwtv.personal;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtetor.R;
import com.ixtetor.databinding.ItemUserPhotoBinding;
import com.ixtetor.jnwtv.bean.UserPhoto;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.util.ImageUtil;

import java.util.ArrayList;

/**
 * 相册九宫格；最后一行是加载中/暂无更多/空，问到它时加载下一页
 */
public class AlbumAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_NORMAL = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_NO_MORE = 4;
    private static final int VIEW_TYPE_LOADING = 5;

    /**
     * Stops onLoadMore from firing again while a page is pending; only updateState resets it.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Becomes false once the caller reports there are no further pages, switching the footer to
     * the empty or no-more row.
     */
    private boolean mIsLoadMoreEnabled = true;
    private Handler mHandler = new Handler();
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<UserPhoto> list;
    private DynamicLoadListener listener;

    public AlbumAdapter(Context context, ArrayList<UserPhoto> data, DynamicLoadListener listener) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = data;
        this.listener = listener;
    }

    public void updateState(final boolean isLoadMoreEnabled) {
        // Posted through the Handler created with the adapter, so the flag changes and
        // notifyDataSetChanged run on that thread's looper even when called from another thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsLoadingMore = false;
                mIsLoadMoreEnabled = isLoadMoreEnabled;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            ItemUserPhotoBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_user_photo, parent, false);
            return new ItemViewHolder(binding);
        }
        // Non-photo rows pick their layout from the view type, with the loading layout as the
        // fallback.
        View view = mInflater.inflate(viewType == VIEW_TYPE_EMPTY ? R.layout.layout_album_empty
                : viewType == VIEW_TYPE_NO_MORE ? R.layout.layout_no_more : R.layout.layout_loading_more, parent, false);
        if (viewType == VIEW_TYPE_NO_MORE) {
            ((TextView) view.findViewById(R.id.content)).setText("暂无更多");
        }
        // An anonymous holder is enough because footer rows bind no data.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only photo rows bind data; footer holders are skipped.
        if (holder instanceof ItemViewHolder) {
            UserPhoto photo = list.get(position);
            ItemUserPhotoBinding binding = ((ItemViewHolder) holder).binding;
            // The GIF badge shows when ImageUtil recognises the thumbnail URL as a GIF.
            binding.ivGif.setVisibility(ImageUtil.isGif(photo.thumbImgUrl) ? View.VISIBLE : View.GONE);
            Glide.with(context).load(photo.thumbImgUrl).into(binding.preview);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 6 photos give 7 items, with the footer at position 6, and
        // an empty list still gives 1.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the list size are photos; the one remaining position is the footer.
        if (position < list.size()) {
            return VIEW_TYPE_NORMAL;
        }
        if (mIsLoadMoreEnabled) {
            // Asking for the footer's type is what triggers paging; the flag makes repeated layout
            // queries fire onLoadMore only once per page.
            if (!mIsLoadingMore) {
                mIsLoadingMore = true;
                listener.onLoadMore();
            }
            return VIEW_TYPE_LOADING;
        }
        return list.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NO_MORE;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemUserPhotoBinding binding;

        ItemViewHolder(ItemUserPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            // Each cell's width is set to a third of the screen width, for example 360 px on a
            // 1080 px wide display.
            params.width = context.getResources().getDisplayMetrics().widthPixels / 3;
            binding.getRoot().setLayoutParams(params);
        }
    }
}
