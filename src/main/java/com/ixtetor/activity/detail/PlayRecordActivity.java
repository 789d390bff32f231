/*
 * Lists the viewing history kept in the local ACache under the key "video_record", and opens a
 * title's detail screen when a row is tapped. initData reads the cached JSON array once, converts
 * it to VideoRecording objects and hands the list to the adapter; when the cache is missing or
 * empty a placeholder view is shown instead. Each row shows the name, time, episode number with a
 * suffix chosen by the cartoon flag, and a cover image.
 */
package com.ixtetor.activity.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetor.R;
import com.ixtetor.bean.VideoRecording;
import com.ixtetor.cache.ACache;
import com.ixtetor.databinding.ActivityPlayRecordBinding;
import com.ixtetor.databinding.ItemPlayrecordBinding;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PlayRecordActivity extends BaseActivity {

    private ActivityPlayRecordBinding mBinding;
    /**
     * The same list instance is passed to the adapter; it is filled only once, in initData.
     */
    private List<VideoRecording> datas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_play_record);
        initData();
    }

    public void initData() {
        initToolbar("历史记录");
        // Returns null when nothing has been stored under this key, which leaves the list empty.
        JSONArray info = ACache.get(this).getAsJSONArray("video_record");
        if (info != null) {
            datas.addAll(JsonUtil.<VideoRecording>Json2List(info.toString(), VideoRecording.class));
        }
        // The bgState placeholder is shown only when there are no records at all, whether the
        // cache was absent or held an empty array.
        if (datas.size() == 0) {
            mBinding.bgState.setVisibility(View.VISIBLE);
        } else {
            mBinding.bgState.setVisibility(View.GONE);
        }
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerview.setAdapter(new MyAdapter(this, datas));
    }


    private class MyAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<VideoRecording> datas;
        private LayoutInflater inflater;

        public MyAdapter(Context context, List<VideoRecording> datas) {
            this.context = context;
            this.datas = datas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemPlayrecordBinding rootBinding = DataBindingUtil
                    .inflate(inflater, R.layout.item_playrecord, parent, false);
            return new ItemHolder(rootBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The adapter creates only ItemHolder instances, so the check always passes for this
            // adapter's rows.
            if (holder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.Bind(datas.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        private class ItemHolder extends RecyclerView.ViewHolder {
            private VideoRecording data;

            public ItemHolder(ItemPlayrecordBinding mBinding) {
                super(mBinding.getRoot());
                binding = mBinding;
            }

            private ItemPlayrecordBinding binding;

            public void Bind(final VideoRecording data) {
                this.data = data;
                binding.name.setText(data.name);
                binding.time.setText(data.time);
                // Only the exact value "Y" counts as a cartoon; any other value, including null,
                // takes the drama branch and hides the type label.
                if ("Y".equals(data.iscartoon)) {
                    binding.episodeNo.setText("第" + data.episodeNo + "话");
                    binding.type.setVisibility(View.VISIBLE);
                } else {
                    binding.type.setVisibility(View.GONE);
                    binding.episodeNo.setText("第" + data.episodeNo + "集");
                }
                GlideUtil.setImage(data.coverimage, binding.ivCover, R.drawable.failedtoload, R.drawable.failedtoload);
                // A new listener is set on every bind, so a recycled row opens the record it
                // currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // plid is passed together with the kind "cartoon" or "drama", chosen by
                        // the same flag that chose the episode suffix.
                        if ("Y".equals(data.iscartoon)) {
                            ProjectDetailsActivity.startSelf(context, data.plid, "cartoon");
                        } else {
                            ProjectDetailsActivity.startSelf(context, data.plid, "drama");
                        }
                    }
                });

            }
        }
    }
}
