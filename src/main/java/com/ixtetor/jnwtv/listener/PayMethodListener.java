/*
 * Callbacks for a chosen payment method as an int, plus isfinish.
 */
package com.ixtetor.jnwtv.listener;

public interface PayMethodListener {
    void onSelected(int method);

    void isfinish();
}
