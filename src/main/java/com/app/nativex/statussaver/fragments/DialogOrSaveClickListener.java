/*
 * One click listener serves two uses, picked by kind. Kind 0 casts target to a Dialog and
 * dismisses it. Any other kind casts target to a WhatsappSavedFragment and asks for storage access
 * through that fragment's folderPicker.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import app.saver.PermissionChecker;
import app.saver.StatusStorage;

import java.util.Objects;

public final class DialogOrSaveClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. If the target's type does not match the kind, the click fails
     * with ClassCastException.
     */
    public final int kind;

    public final Object target;

    public DialogOrSaveClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                {
                ((Dialog)target).dismiss();
                break;
                }
            default:
                {
                WhatsappSavedFragment whatsappSavedFragment = (WhatsappSavedFragment)target;
                Objects.requireNonNull(whatsappSavedFragment);
                int i = Build.VERSION.SDK_INT;
                // Nothing is launched when no permission is missing. On SDK 30 and up, an
                // exception from launch is printed and dropped; below that, it reaches the caller.
                if (PermissionChecker.hasMissingPermissions()) {
                    if (i >= 30) {
                        try {
                            whatsappSavedFragment.folderPicker.launch(StatusStorage.PERMISSIONS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        whatsappSavedFragment.folderPicker.launch(StatusStorage.PERMISSIONS);
                    }
                }
                break;
                }
        }
    }
}
