/*
 * Serves two roles on one owner. As a listener action, it copies the ConfigHolder's current
 * selection info into a ConfigSource.Builder. As a swipe-refresh listener on a
 * WhatsappRecentImagesFragment, it refreshes the permission view and stops the spinner.
 */
package com.app.nativex.statussaver.fragments;

import player.ConfigHolder;
import player.ConfigSource;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class RecentImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener, listeners.ListenerDispatcher.Action {
    public final Object owner;

    public RecentImagesRefreshListener(Object obj) {
        this.owner = obj;
    }

    @Override // listeners.ListenerDispatcher.Action
    public final void updateState(Object obj) {
        ((ConfigSource.Builder) obj).setInfo(((ConfigHolder) this.owner).selection.info);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WhatsappRecentImagesFragment whatsappRecentImagesFragment = (WhatsappRecentImagesFragment) this.owner;
        WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosListener;
        Objects.requireNonNull(whatsappRecentImagesFragment);
        new ArrayList();
        whatsappRecentImagesFragment.refreshPermissionView();
        // The spinner stops as soon as refreshPermissionView returns, without waiting for any
        // reload that call may start.
        whatsappRecentImagesFragment.swipeRefreshLayout.setRefreshing(false);
    }
}
