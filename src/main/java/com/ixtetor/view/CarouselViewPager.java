/*
 * ViewPager banner that builds one view per item through a callback, shows them with a fixed
 * adapter and advances a page every few seconds. The auto-advance is a self-reposting Runnable on
 * the view's message queue: loadData and attaching restart it, detaching removes it, and it runs
 * only with more than one page. Clicks on every page go through one shared listener that stays
 * silent while the pager is disabled.
 */
package com.ixtetor.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动轮播的 Banner
 */
public class CarouselViewPager extends ViewPager {
    /**
     * Delay between automatic page changes, in milliseconds.
     */
    private static final long INTERVAL = 4000;
    /**
     * Page count; the modulo in mAdvance needs it positive, which holds because startAutoPlay
     * schedules only when it is above 1.
     */
    private int mCount;
    private OnPageClickListener mOnPageClickListener;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 pages, 2 goes to 0. Reposting keeps
            // one post running until it is removed.
            setCurrentItem((getCurrentItem() + 1) % mCount);
            postDelayed(this, INTERVAL);
        }
    };

    private final OnClickListener mPageClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 被 setEnabled(false) 时（如正在拉取商品）不响应点击
            if (isEnabled() && mOnPageClickListener != null) {
                mOnPageClickListener.onClick(v);
            }
        }
    };

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadData(int count, LoadImageCallBack callBack) {
        // Pages are built once and reused by the adapter; the callback must return a non-null view
        // for each index from 0 to count-1.
        final View[] pages = new View[count];
        for (int i = 0; i < count; i++) {
            pages[i] = callBack.loadAndDisplay(i);
            pages[i].setOnClickListener(mPageClick);
        }
        // Set before setAdapter and startAutoPlay so the count check and the runnable see the new
        // size.
        mCount = count;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // ViewPager keeps only nearby pages attached, so destroyItem removes views that
                // are later added again here.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    private void startAutoPlay() {
        // Removing first keeps at most one pending advance when both loadData and
        // onAttachedToWindow start playback.
        removeCallbacks(mAdvance);
        if (mCount > 1) {
            postDelayed(mAdvance, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the posted runnable does not keep running for a detached view.
        removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }

    public interface LoadImageCallBack {
        View loadAndDisplay(int position);
    }

    public interface OnPageClickListener {
        void onClick(View view);
    }
}
