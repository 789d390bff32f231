/*
 * Callback an adapter fires when it needs the next page.
 */
package com.ixtetor.jnwtv.listener;

public interface DynamicLoadListener {
    void onLoadMore();
}
