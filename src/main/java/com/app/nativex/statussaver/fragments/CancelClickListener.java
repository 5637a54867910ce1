/*
 * Click handler that calls dismiss on the DialogFragment passed to its constructor.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Closes the sheet or dialog it belongs to. */
public final class CancelClickListener implements View.OnClickListener {
    public final DialogFragment fragment;
    public final int id;

    public CancelClickListener(DialogFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // dismiss removes the fragment and its dialog through the fragment manager.
        fragment.dismiss();
    }
}
