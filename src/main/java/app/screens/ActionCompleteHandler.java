/*
 * Dismiss listener for SaveDialog on the status screen that shows a saved toast.
 */
package app.screens;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

import app.dialogs.SaveDialog;

/** Confirms on the status screen that a save has finished; a dialog shown with no path saved nothing. */
public final class ActionCompleteHandler implements DialogInterface.OnDismissListener {
    public final WhatsappActivity activity;

    public ActionCompleteHandler(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Casts without a check, so it must only be attached to SaveDialog instances; an empty
        // path means nothing was saved and no toast appears.
        if (((SaveDialog) dialog).path.isEmpty()) {
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
    }
}
