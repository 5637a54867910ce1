/*
 * Click handler for the exit sheet's confirm button.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

/** OK on the exit sheet: closes the sheet and the activity behind it. */
public final class ExitConfirmClickListener implements View.OnClickListener {
    public final ExitBottomSheetFragment fragment;

    public ExitConfirmClickListener(ExitBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses the sheet first, then finishes the activity the fragment keeps in its activity
        // field.
        fragment.dismiss();
        fragment.activity.finish();
    }
}
