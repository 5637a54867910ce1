/*
 * A posted job that swaps in a new VideosAdapter over the fragment's videoModels and hides the
 * progress layout.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

import app.statussaver.ui.VideosAdapter;

import java.util.ArrayList;

/**
 * Runs on the fragment's handler after MediaLoaderTask kind 1 and binds the loaded videos to the
 * list.
 */
public final class RecentVideosLoadedTask implements Runnable {
    public final WhatsappRecentVideosFragment fragment;

    public RecentVideosLoadedTask(WhatsappRecentVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WhatsappRecentVideosFragment f = fragment;
        if (f.videoModels.size() > 0) {
            f.noResultText.setVisibility(View.GONE);
        } else {
            // An empty list is replaced by a new one, and noResultText keeps its current
            // visibility.
            f.videoModels = new ArrayList<>();
        }
        VideosAdapter adapter = new VideosAdapter(f.getActivity(), f.videoModels);
        f.adapter = adapter;
        // The fragment is the adapter's downloadHelper, so adapter actions call back into it.
        adapter.downloadHelper = f;
        f.recyclerView.setAdapter(adapter);
        f.progressLayout.setVisibility(View.GONE);
    }
}
