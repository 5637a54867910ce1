/*
 * Dismisses the held Dialog on any click, whichever view was clicked.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dlg;
    public DismissOnClickListener(Dialog dlg) { this.dlg = dlg; }
    @Override public void onClick(View v) { dlg.dismiss(); }
}
