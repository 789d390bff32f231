/*
 * Draws a diagonal coloured band across the top-left corner of the view's square area, with a line
 * of text laid along it at 45 degrees. The text and colour setters store the value and invalidate,
 * so the next onDraw uses them.
 */
package com.ixtetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 左上角的斜角标签（如 "送x元"）
 */
public class SlantedTextView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp text; scaledDensity follows the user's font size setting.
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setSlantedBackgroundColor(int color) {
        mBgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 斜带是 d/2 <= x+y <= d 的梯形，文字沿带子中线旋转 -45°
        float d = Math.min(getWidth(), getHeight());
        mPath.reset();
        // For a 40px view the points are (20,0), (40,0), (0,40) and (0,20), the band between the
        // two diagonals.
        mPath.moveTo(d / 2, 0);
        mPath.lineTo(d, 0);
        mPath.lineTo(0, d);
        mPath.lineTo(0, d / 2);
        mPath.close();
        canvas.drawPath(mPath, mBgPaint);
        // The band's mid line is x+y = 3d/4, and this point lies on it halfway across the corner.
        float c = d * 3 / 8;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.save();
        // Rotating about the centre point keeps it fixed while the text turns to run up and to the
        // right along the band.
        canvas.rotate(-45, c, c);
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically on the band's mid line.
        canvas.drawText(mText, c, c - (fm.ascent + fm.descent) / 2, mTextPaint);
        canvas.restore();
    }
}
