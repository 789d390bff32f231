/*
 * ImageSpan that centres its drawable on the text's vertical middle instead of sitting on the
 * baseline, both when reporting line height and when drawing.
 */
package com.ixtetor.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的 ImageSpan
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The drawable must have its bounds set before use.
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // Middle of the text relative to the baseline; ascent is negative, so ascent -40 and
            // descent 10 give -15.
            int center = (pfm.ascent + pfm.descent) / 2;
            // The line grows only when the image is taller than the text: with a 60px image,
            // -15-30 = -45 and -15+30 = 15, so ascent -45 and descent 15.
            fm.ascent = fm.top = Math.min(pfm.ascent, center - rect.height() / 2);
            fm.descent = fm.bottom = Math.max(pfm.descent, center + rect.height() / 2);
        }
        // Advance width is bounds.right, which equals the width when the bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        canvas.save();
        // Moves to the baseline, up to the text middle, then up half the image height, so the
        // image centre lines up with the text middle.
        canvas.translate(x, y + (pfm.ascent + pfm.descent) / 2 - drawable.getBounds().height() / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
