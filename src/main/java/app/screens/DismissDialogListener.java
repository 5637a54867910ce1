/*
 * Click handler that dismisses the dialog it was given; PurchaseUpdateListener attaches it to the
 * close icon of the thank-you dialog.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
