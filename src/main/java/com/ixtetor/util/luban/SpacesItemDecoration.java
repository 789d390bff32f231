/*
 * RecyclerView decoration that gives every item the same fixed left, top, right and bottom offsets
 * in pixels, whatever its position.
 */
package com.ixtetor.util.luban;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;

    public SpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbours add up: with left and right both 8, adjacent items end up 16
        // apart, while the outer edges get only 8.
        outRect.set(left, top, right, bottom);
    }
}
