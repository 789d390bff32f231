/*
 * Round image view: it reuses the rounded-rectangle clip of its parent class with the radius set
 * to half the shorter side, so a square view is clipped to a circle.
 */
package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：半径取短边的一半
 */
public class CircleImageView extends RoundCornerImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius(int w, int h) {
        return Math.min(w, h) / 2f;
    }
}
