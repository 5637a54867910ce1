/*
 * The order is fixed: the dialog is dismissed first. Then the static launchFolderPicker receives
 * the owner fragment and the launcher passed in by the creator, which need not be the fragment's
 * own launcher.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * Dismisses the dialog, then launches the WA_MEDIA folder picker through the given launcher.
 */
public final class RecentImagesActionClickListener implements View.OnClickListener {
    public final Fragment owner;
    public final ActivityResultLauncher launcher;
    public final Dialog dialog;

    public RecentImagesActionClickListener(Fragment owner, ActivityResultLauncher launcher, Dialog dialog) {
        this.owner = owner;
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Fragment outer = owner;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(outer);
        dialog.dismiss();
        WhatsappRecentImagesFragment.launchFolderPicker(outer, launcher);
    }
}
