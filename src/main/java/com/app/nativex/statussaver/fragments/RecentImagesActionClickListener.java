package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

/**
 * Dismisses the dialog, then launches the folder picker through waMediaFolderLauncher, not the
 * permission launcher.
 */
public final class RecentImagesActionClickListener implements View.OnClickListener {
    public final WhatsappRecentImagesFragment.MediaFolderResultCallback owner;

    public final Dialog dialog;

    public RecentImagesActionClickListener(WhatsappRecentImagesFragment.MediaFolderResultCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        WhatsappRecentImagesFragment.MediaFolderResultCallback outer = owner;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(outer);
        dialog.dismiss();
        WhatsappRecentImagesFragment whatsappRecentImagesFragment = outer.fragment;
        WhatsappRecentImagesFragment.launchFolderPicker(whatsappRecentImagesFragment, whatsappRecentImagesFragment.waMediaFolderLauncher);
    }
}
