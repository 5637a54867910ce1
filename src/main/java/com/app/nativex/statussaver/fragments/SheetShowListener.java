/*
 * Show listener that puts a BottomSheetDialog in the expanded state.
 */
package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Opens a bottom sheet fully as soon as it shows. */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public SheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Uses the stored dialog, not the dialogInterface argument; without this the sheet opens
        // collapsed at its peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
