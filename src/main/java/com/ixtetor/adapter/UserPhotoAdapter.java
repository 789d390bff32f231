/*
 * Drives a photo grid in a RecyclerView whose entries are either date tabs or photos, plus one
 * trailing status row. When the trailing row's view type is asked for while loading is enabled,
 * the adapter marks a load in progress and calls the DynamicLoadListener's onLoadMore. The caller
 * must then call updateState, which clears that mark and records whether more can load. Until
 * then, no further onLoadMore is requested. Once loading is disabled, the trailing row shows an
 * empty-album view when the list is empty, and a 暂无更多 row otherwise. Photo clicks are reported
 * through OnPhotoClickListen.
 */
package com.ixtetor.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.bean.UserPhotoList;
import com.ixtetor.databinding.ItemUserPhotoBinding;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.util.ImageUtil;
import com.ixtetor.util.Util;

import java.util.Calendar;
import java.util.List;

public class UserPhotoAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_TAB = 1;
    public static final int VIEW_TYPE_NORMAL = 2;
    public static final int VIEW_TYPE_EMPTY = 3;
    public static final int VIEW_TYPE_NO_MORE = 4;
    public static final int VIEW_TYPE_LOADING = 5;

    public OnPhotoClickListen mOnPhotoClickListen;

    /**
     * True from the moment onLoadMore is requested until updateState runs, which keeps one request
     * in flight at a time.
     */
    private boolean mIsLoadingMore = false;
    private boolean mIsLoadMoreEnabled = true;
    /**
     * Created with no arguments, this handler runs posted work on the looper of the thread that
     * built the adapter.
     */
    private Handler mHandler = new Handler();

    private LayoutInflater mInflater;
    private Context context;
    private List<UserPhotoList> list;
    private DynamicLoadListener listener;

    public UserPhotoAdapter(Context context, List<UserPhotoList> data, DynamicLoadListener listener) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.list = data;
    }

    /**
     * Posting rather than running directly lets this be called from any thread. The flag change
     * and notifyDataSetChanged then happen on the handler's looper.
     */
    public void updateState(final boolean isLoadMoreEnabled) {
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
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_TAB:
                View tab = mInflater.inflate(R.layout.item_user_photo_tab, parent, false);
                holder = new TabViewHolder(tab);
                break;
            case VIEW_TYPE_NORMAL:
                ItemUserPhotoBinding albumBinding = DataBindingUtil
                        .inflate(mInflater, R.layout.item_user_photo, parent, false);
                holder = new ItemViewHolder(albumBinding);
                break;
            case VIEW_TYPE_EMPTY:
                View emptyView = mInflater.inflate(R.layout.layout_album_empty, parent, false);
                holder = new ViewHolder(emptyView);
                break;
            case VIEW_TYPE_LOADING:
                View loadingMoreHolder = mInflater.inflate(R.layout.layout_loading_more, parent, false);
                holder = new ViewHolder(loadingMoreHolder);
                break;
            case VIEW_TYPE_NO_MORE:
                View noMoreHolder = mInflater.inflate(R.layout.layout_no_more, parent, false);
                ((TextView) noMoreHolder.findViewById(R.id.content)).setText("暂无更多");
                holder = new ViewHolder(noMoreHolder);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Status rows use the plain ViewHolder and match neither branch, so binding them does
        // nothing; the last position never reaches list.get.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.bind(list.get(position), position);
        } else if (holder instanceof TabViewHolder) {
            TabViewHolder tabHolder = (TabViewHolder) holder;
            tabHolder.bind(list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing status row, so an empty list still has a count of one.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_LOADING;
        // Asking for this position's type has a side effect: it can start a load. As a result,
        // every onLoadMore depends on RecyclerView querying the last row.
        if (position == getItemCount() - 1) {
            if (mIsLoadMoreEnabled) {
                if (!mIsLoadingMore) {
                    mIsLoadingMore = true;
                    listener.onLoadMore();
                }
                viewType = VIEW_TYPE_LOADING;
            } else {
                // A count of one means the list is empty, so the empty-album view is chosen over
                // the no-more row.
                viewType = getItemCount() == 1 ? VIEW_TYPE_EMPTY : VIEW_TYPE_NO_MORE;
            }
        } else {
            // Only the exact type string "tab" gives a date header; every other value is laid out
            // as a photo.
            viewType = list.get(position).getType().equals("tab") ? VIEW_TYPE_TAB : VIEW_TYPE_NORMAL;
        }
        return viewType;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {
        private TextView mTime;

        public TabViewHolder(View itemView) {
            super(itemView);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
        }

        /**
         * Compares the entry's year with the current calendar year. If the current year is N, a
         * photo from year N shows only its month, and one from N-1 shows year and month. Any other
         * year, older or later, shows the year alone.
         */
        public void bind(UserPhotoList photo, int position) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            String createYear = getYear(photo.getCreateDate());
            String createMonth = getMonth(photo.getCreateDate());
            if (createYear.equals(String.valueOf(year))) {
                mTime.setText(createMonth + "月");
            } else if (createYear.equals(String.valueOf((year - 1)))) {
                mTime.setText(createYear + "年" + createMonth + "月");
            } else {
                mTime.setText(createYear + "年");
            }
        }

        /**
         * Expects a date part before the first space with hyphen-separated fields, and returns the
         * second field as written, so any leading zero is kept.
         */
        private String getMonth(String createDate) {
            String[] split = createDate.split(" ");
            String[] monthArray = split[0].split("-");
            return monthArray[1];
        }

        /**
         * Same parsing as getMonth, returning the first hyphen-separated field of the date part.
         */
        private String getYear(String createDate) {
            String[] split = createDate.split(" ");
            String[] yearArray = split[0].split("-");
            return yearArray[0];
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemUserPhotoBinding binding;

        public ItemViewHolder(ItemUserPhotoBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            View view = itemView.getRoot();
            // Sizes each photo cell to a third of the screen width after subtracting
            // Util.getPXWithDP(6). Integer division rounds down, so a 1080 px screen with a return
            // of 18 gives 354 px per cell.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // The item was inflated with its parent and attachToRoot false, which is what gives
            // the root non-null layout params to edit here.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (screenWidth - Util.getPXWithDP(6)) / 3;
            view.setLayoutParams(params);
        }

        public void bind(final UserPhotoList photo, final int position) {
            // With an empty thumbnail URL, the preview is cleared and the GIF badge hidden, so a
            // recycled holder does not keep what it showed before.
            if (!TextUtils.isEmpty(photo.getThumbImgUrl())) {
                if (ImageUtil.isGif(photo.getThumbImgUrl())) {
                    binding.ivGif.setVisibility(View.VISIBLE);
                } else {
                    binding.ivGif.setVisibility(View.GONE);
                }
                Glide.with(context).load(photo.getThumbImgUrl()).into(binding.preview);
            } else {
                binding.ivGif.setVisibility(View.GONE);
                Glide.clear(binding.preview);
            }
            // The listener is replaced on every bind and reports the entry and position from this
            // bind.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnPhotoClickListen != null) {
                        mOnPhotoClickListen.onPhotoClick(photo, position);
                    }
                }
            });
        }
    }
    /**
     * The click handler reads the field when clicked, so setting it after rows are bound still
     * takes effect.
     */
    public void setOnPhotoClickListen(OnPhotoClickListen onPhotoClickListen) {
        mOnPhotoClickListen = onPhotoClickListen;
    }

    public interface OnPhotoClickListen {
        void onPhotoClick(UserPhotoList photo, int position);
    }

}
