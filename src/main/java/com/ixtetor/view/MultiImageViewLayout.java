package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * 多图九宫格容器
 */
public class MultiImageViewLayout extends GridLayout {

    public MultiImageViewLayout(Context context) {
        super(context);
    }

    public MultiImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
