/*
 * ListView that measures to the full height of all its rows instead of scrolling itself.
 */
package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、完全展开的 ListView（放在 ScrollView 里用）
 */
public class MyListview extends ListView {

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets every row be measured, so the outer scroll view
        // scrolls; shifting right by two keeps the value inside MeasureSpec's size range.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
