/*
 * findViewById with an unchecked cast to whatever View subtype the caller assigns; a mismatched
 * type fails at that assignment with ClassCastException.
 */
package com.ixtetor.util;

import android.view.View;

public class ViewFindUtils {

    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
