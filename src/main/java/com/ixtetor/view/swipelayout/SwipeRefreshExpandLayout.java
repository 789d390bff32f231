/*
 * Keeps the app's listener in a field so setRefreshing can call it directly, and also wraps it as
 * the support-library listener for pull gestures.
 */
package com.ixtetor.view.swipelayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局。与 SwipeRefreshLayout 不同，setRefreshing(true) 也会回调 onRefresh()，
 * 调用方靠它完成首次加载。
 */
public class SwipeRefreshExpandLayout extends SwipeRefreshLayout {
    /**
     * Null until setOnRefreshListener is called; setRefreshing(true) before that only shows the
     * spinner.
     */
    private com.ixtetor.view.swipelayout.OnRefreshListener mListener;

    public SwipeRefreshExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.ixtetor.view.swipelayout.OnRefreshListener listener) {
        mListener = listener;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Read before the super call, so only a change from not refreshing to refreshing fires
        // onRefresh: calling setRefreshing(true) twice loads once.
        boolean wasRefreshing = isRefreshing();
        super.setRefreshing(refreshing);
        if (refreshing && !wasRefreshing && mListener != null) {
            mListener.onRefresh();
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        // Disabling the layout blocks the pull gesture, while setRefreshing still works.
        setEnabled(enabled);
    }

    /** 上拉加载没有实现，调用方都传 false */
    public void setLoadMoreEnabled(boolean enabled) {
    }
}
