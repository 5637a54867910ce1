/*
 * Click handler for the premium row on the status screen.
 */
package app.screens;

import android.view.View;

import app.saver.ToastHelper;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

/** The premium row, shown once purchased, only says so. */
public final class PremiumClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public PremiumClickListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        // Shows the premium string as a short toast; it starts no billing flow.
        ToastHelper.showToast(activity, activity.getString(R.string.premium));
    }
}
