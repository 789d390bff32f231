/*
 * Converts dp to pixels and reads the screen size and status bar height from the given context's
 * resources and display metrics.
 */
package com.ixtetor.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up by name among the platform's resources; 0 when that
        // dimension is not defined.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
