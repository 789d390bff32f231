/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view. The clip path
 * is rebuilt whenever the size changes, using radius(), which subclasses override; onDraw applies
 * it around the normal image drawing.
 */
package com.ixtetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：绘制时按圆角矩形裁剪
 */
public class RoundCornerImageView extends ImageView {
    private final Path mClip = new Path();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 圆角半径 (px) */
    protected float radius(int w, int h) {
        // Default radius of 5dp, converted with the screen density.
        return 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = radius(w, h);
        mClip.reset();
        mClip.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing after onDraw is not clipped.
        canvas.restoreToCount(save);
    }
}
