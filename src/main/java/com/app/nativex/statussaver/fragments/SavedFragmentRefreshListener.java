/*
 * Swipe-refresh handler for the saved fragment that reloads saved files only when no permission is
 * missing.
 */
package com.app.nativex.statussaver.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import app.saver.PermissionChecker;

public final class SavedFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappSavedFragment fragment;

    public SavedFragmentRefreshListener(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        WhatsappSavedFragment f = fragment;
        Objects.requireNonNull(f);
        new ArrayList();
        if (!PermissionChecker.hasMissingPermissions()) {
            f.loadSavedFiles();
        }
        // The spinner is turned off in both cases, so a refresh without permissions simply ends
        // without loading.
        f.swipeRefresh.setRefreshing(false);
    }
}
