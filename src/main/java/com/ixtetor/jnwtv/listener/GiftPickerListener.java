/*
 * Picker callbacks for scrolling to a position and for sending.
 */
package com.ixtetor.jnwtv.listener;

import android.view.View;

public interface GiftPickerListener {
    void onScroll(int position);

    /**
     * 送出，祝福语在 v.getTag()
     */
    void onClick(View v);
}
