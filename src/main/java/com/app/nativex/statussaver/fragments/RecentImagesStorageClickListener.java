/*
 * Click handler that dismisses its dialog and then starts the folder picker through the fragment's
 * own waMediaPermissionLauncher. Unlike a listener that is handed a launcher from outside, the
 * owner fragment fixes the launch target here.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class RecentImagesStorageClickListener implements View.OnClickListener {
    public final WhatsappRecentImagesFragment owner;

    public final Dialog dialog;

    public RecentImagesStorageClickListener(WhatsappRecentImagesFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        WhatsappRecentImagesFragment outer = owner;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(outer);
        dialog.dismiss();
        WhatsappRecentImagesFragment whatsappRecentImagesFragment = outer;
        WhatsappRecentImagesFragment.launchFolderPicker(whatsappRecentImagesFragment, whatsappRecentImagesFragment.waMediaPermissionLauncher);
    }
}
