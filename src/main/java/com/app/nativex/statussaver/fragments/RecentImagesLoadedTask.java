/*
 * Result step posted by the image loader. It binds the loaded models to the fragment's
 * RecyclerView through a new VideosAdapter, hides the progress layout and may schedule
 * notifications. Any exception is printed, and the screen stays as far as it got.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

import com.app.nativex.statussaver.MyApp;

import app.saver.NotificationHelper;
import app.saver.PreferenceStore;

import app.statussaver.ui.VideosAdapter;

import java.util.ArrayList;

public final class RecentImagesLoadedTask implements Runnable {
    public final WhatsappRecentImagesFragment fragment;

    public RecentImagesLoadedTask(WhatsappRecentImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WhatsappRecentImagesFragment f = fragment;
        try {
            if (f.videoModels.size() > 0) {
                f.noResultText.setVisibility(View.GONE);
                // Each load that finds at least one image adds one to the stored apprating
                // counter; for example, 4 becomes 5.
                int finalValue = PreferenceStore.getInstance(MyApp.instance).getInt("apprating") + 1;
                PreferenceStore.getInstance(MyApp.instance).putInt("apprating", finalValue);
            } else {
                // For an empty result, the no-result text is left untouched, and the adapter is
                // still built over an empty list.
                f.videoModels = new ArrayList<>();
            }
            VideosAdapter adapter = new VideosAdapter(f.getActivity(), f.videoModels);
            f.adapter = adapter;
            // The fragment itself serves as the adapter's downloadHelper.
            adapter.downloadHelper = f;
            f.recyclerView.setAdapter(adapter);
            f.progressLayout.setVisibility(View.GONE);
            // Channel creation and alarm scheduling run on every completed load, but only when the
            // show_notifications preference is true.
            if (PreferenceStore.getInstance(MyApp.instance).getBoolean("show_notifications")) {
                NotificationHelper.createNotificationChannel();
                NotificationHelper.scheduleAlarm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
