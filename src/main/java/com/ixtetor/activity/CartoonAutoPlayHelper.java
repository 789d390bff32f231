/*
 * Auto-play state of the cartoon detail screen. On enter it finds the page at the current scroll
 * position. Then every DEFAULT_DURATION_PER_CARTOON_PAGE it smooth-scrolls to the next page's
 * destStartY. After the last page it calls the activity's onExit. Pages come from
 * onEpisodeChanged, which must run before onEnter. onPause cancels the pending step.
 */
package com.ixtetor.activity;

import android.view.View;

import com.ixtetor.bean.CartoonPageSize;
import com.ixtetor.cartoon.CartoonDetailActivity;
import com.ixtetor.databinding.ActivityCartoonDetailBinding;
import com.ixtetor.listener.ICartoonState;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 自动播放模式：每页停留 DEFAULT_DURATION_PER_CARTOON_PAGE 后翻到下一页，最后一页后回到弹幕模式
 */
public class CartoonAutoPlayHelper implements ICartoonState, Runnable {
    private final CartoonDetailActivity activity;
    private final ActivityCartoonDetailBinding binding;
    private List<CartoonPageSize> mPages;
    private int mIndex;

    public CartoonAutoPlayHelper(CartoonDetailActivity activity, ActivityCartoonDetailBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void run() {
        // Pre-increment. With 3 pages and mIndex 1, run scrolls to page 2 and reschedules itself.
        // The next run makes mIndex 3 and leaves the mode.
        if (++mIndex < mPages.size()) {
            binding.scrollView.smoothScrollTo(0, mPages.get(mIndex).destStartY);
            binding.scrollView.postDelayed(this, CartoonDetailActivity.DEFAULT_DURATION_PER_CARTOON_PAGE);
        } else {
            activity.onExit();
        }
    }

    @Override
    public void onEnter() {
        mIndex = 0;
        // The last page whose start is at or above the scroll offset wins. With starts 0, 800 and
        // 1600 and scrollY 900, the index is 1.
        for (int i = 0; i < mPages.size(); i++) {
            if (mPages.get(i).destStartY <= binding.scrollView.getScrollY()) {
                mIndex = i;
            }
        }
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutAutoPlayStop.setVisibility(View.VISIBLE);
        binding.scrollView.postDelayed(this, CartoonDetailActivity.DEFAULT_DURATION_PER_CARTOON_PAGE);
    }

    @Override
    public void onExit() {
        binding.layoutAutoPlayStop.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Removes the queued step of this Runnable, so no page turn happens while paused. onResume
        // does not schedule it again.
        binding.scrollView.removeCallbacks(this);
    }

    @Override
    public boolean needSyncEpisode(String lcId) {
        return true;
    }

    @Override
    public void onEpisodeChanged(List<CartoonPageSize> pages, ConcurrentHashMap<String, CartoonPageSize> pageMap) {
        mPages = pages;
    }

    public void onDestroy() {
    }
}
