/*
 * Plain ImageView subtype with no behaviour of its own, usable in layouts by this class name.
 */
package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 封面预览图
 */
public class PreviewImageView extends ImageView {

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
