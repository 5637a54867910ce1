/*
 * Pull-to-refresh handler for WhatsappRecentVideosFragment.
 */
package com.app.nativex.statussaver.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh on the videos tab: reloads the list. */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappRecentVideosFragment fragment;

    public SwipeRefreshListener(WhatsappRecentVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshPermissionView();
        // The spinner stops as soon as refreshPermissionView returns, without waiting for any work
        // that call starts.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
