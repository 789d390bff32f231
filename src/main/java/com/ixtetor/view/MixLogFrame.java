/*
 * Stacks three tab pages in one FrameLayout and shows only the selected one. After inflation it
 * creates a MixLogPage for each index, passing itself; page views arrive through addPage.
 * onTabSelected switches visibility and remembers the choice, so pages added later start shown or
 * hidden to match.
 */
package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtetor.fragment.MixLogPage;

/**
 * 混圈的内容区：自建每个 tab（推荐/水区/资源区）的一页，只显示选中的那页
 */
public class MixLogFrame extends FrameLayout {
    /**
     * One slot per tab index 0 to 2; a slot stays null until addPage fills it.
     */
    private final View[] mPages = new View[3];
    // MixLogFragment 用 setCurrentTab(1) 打开，不会回调 onTabSelected，所以默认就是 1
    private int mCurrent = 1;

    public MixLogFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < mPages.length; i++) {
            new MixLogPage(this, i);
        }
    }

    public void addPage(int position, View page) {
        mPages[position] = page;
        // Uses the remembered selection, so a page added after a tab change still matches it.
        page.setVisibility(position == mCurrent ? VISIBLE : GONE);
        addView(page);
    }

    public void onTabSelected(int position) {
        mCurrent = position;
        for (int i = 0; i < mPages.length; i++) {
            // Slots not filled yet are skipped; they get the right visibility when added.
            if (mPages[i] != null) {
                mPages[i].setVisibility(i == position ? VISIBLE : GONE);
            }
        }
    }
}
