/*
 * Click handler on the images fragment's dialog. It picks the statuses folder for the stored
 * status source and opens the tree picker there.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.MyApp;

import app.saver.PreferenceStore;
import app.saver.StatusStorage;

import java.util.Objects;

public final class RecentImagesSourceClickListener implements View.OnClickListener {
    public final WhatsappRecentImagesFragment fragment;

    public final Dialog dialog;

    public RecentImagesSourceClickListener(WhatsappRecentImagesFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        // Source 0 maps to getWaStatusesPath and source 1 to getWaBusinessStatusesPath. Any other
        // stored value, for example 2, returns without a picker, after the dialog has already been
        // dismissed.
        int sourceIndex = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
        String path;
        switch (sourceIndex) {
            case 0:
                path = StatusStorage.getWaStatusesPath();
                break;
            case 1:
                path = StatusStorage.getWaBusinessStatusesPath();
                break;
            default:
                return;
        }
        fragment.openTreePicker(path);
    }
}
