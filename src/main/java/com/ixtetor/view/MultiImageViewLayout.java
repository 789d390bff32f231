/*
 * GridLayout subtype with no added behaviour, so layouts can refer to it by this class name.
 */
package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * 多图九宫格容器
 */
public class MultiImageViewLayout extends GridLayout {

    public MultiImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
