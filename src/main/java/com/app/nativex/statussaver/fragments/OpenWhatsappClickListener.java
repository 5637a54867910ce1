/*
 * Handles a click in the recent-videos fragment by reading the saved status source from
 * preferences. If the app package for that source is installed, it asks the fragment to open a
 * folder picker at that app's status path; otherwise it shows a short toast. Source 0 uses the
 * standard package and 1 the business package. Any exception sends the user to the system
 * all-files-access settings screen instead.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.saver.PackageChecker;
import app.saver.PreferenceStore;
import app.saver.StatusStorage;

import com.app.nativex.statussaver.MyApp;

public final class OpenWhatsappClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragment fragment;

    @Override
    public final void onClick(View view) {
        WhatsappRecentVideosFragment fragment = this.fragment;
        try {
            int source = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
            String statusPath;
            String message;
            if (source == 0) {
                statusPath = StatusStorage.getWaStatusesPath();
                if (PackageChecker.isPackageInstalled(fragment.getActivity(), "com.whatsapp")) {
                    fragment.openTreePicker(statusPath);
                    return;
                }
                message = fragment.buildNotInstalledMessage("WhatsApp");
            } else {
                // Only sources 0 and 1 are handled; any other stored value ends the click with no
                // toast.
                if (source != 1) {
                    return;
                }
                statusPath = StatusStorage.getWaBusinessStatusesPath();
                if (PackageChecker.isPackageInstalled(fragment.getActivity(), "com.whatsapp.w4b")) {
                    fragment.openTreePicker(statusPath);
                    return;
                }
                message = fragment.buildNotInstalledMessage("WhatsApp Business");
            }
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Fall back to asking for all-files access
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            // Request code 1234 comes back to the fragment's result handling, so the fragment must
            // recognise that code.
            fragment.startActivityForResult(intent, 1234);
        }
    }

    public OpenWhatsappClickListener(WhatsappRecentVideosFragment fragment) {
        this.fragment = fragment;
    }
}
