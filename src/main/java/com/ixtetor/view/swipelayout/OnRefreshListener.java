/*
 * Callback fired when a refresh should start, either from the user's pull or from
 * SwipeRefreshExpandLayout.setRefreshing(true).
 */
package com.ixtetor.view.swipelayout;

public interface OnRefreshListener {
    void onRefresh();
}
