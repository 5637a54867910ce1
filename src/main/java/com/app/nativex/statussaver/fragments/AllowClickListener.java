/*
 * Picks the status folder path from the stored source and hands it to the host fragment's
 * openTreePicker.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.MyApp;

import app.saver.PreferenceStore;
import app.saver.StatusStorage;

/** "Allow" on a recent tab's permission panel: opens the tree picker at the current source's status folder. */
public final class AllowClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public AllowClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int source = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
        // Only 0 (regular) and 1 (business) are known sources; any other value leaves the tap
        // without effect.
        if (source != 0 && source != 1) {
            return;
        }
        String path = source == 0 ? StatusStorage.getWaStatusesPath() : StatusStorage.getWaBusinessStatusesPath();
        // Any fragment that is not a WhatsappRecentImagesFragment is cast to
        // WhatsappRecentVideosFragmentNew, so only those two may own this listener.
        if (fragment instanceof WhatsappRecentImagesFragment) {
            ((WhatsappRecentImagesFragment) fragment).openTreePicker(path);
        } else {
            ((WhatsappRecentVideosFragmentNew) fragment).openTreePicker(path);
        }
    }
}
