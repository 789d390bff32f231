/*
 * Shrinks and fades ViewPager pages in proportion to how far they sit from the centred position.
 */
package com.ixtetor.model;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 两侧页面缩小并变淡
 */
public class ScaleAlphaTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped at 1, so any page one or more positions away stays at the minimum; at position
        // 0.5 scale is 0.9 and alpha 0.75.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
