/*
 * Click listener that dismisses the one Dialog it was built with, whichever view was clicked, and
 * keeps no other state.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
