/*
 * Remembers the container of the page currently shown and reports whether its scrollable view is
 * at the top.
 */
package com.ixtetor.jnwtv.personal;

import android.view.View;

/**
 * 个人页头部与各页列表的联动：记住当前页的列表，判断它是否已滚到顶部
 */
public class ScrollableHelper {
    private ScrollableContainer mCurrentScrollableContainer;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * 当前页的列表已在顶部（或还没有列表）时，头部才可以被拖出来
     */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        // canScrollVertically(-1) is false once the view cannot scroll any further up.
        return view == null || !view.canScrollVertically(-1);
    }
}
