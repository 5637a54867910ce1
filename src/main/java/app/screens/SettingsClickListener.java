/*
 * Click handler on the status screen that opens SettingsActivity with an explicit intent from the
 * same activity, so no chooser or other app is involved.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.app.nativex.statussaver.SettingsActivity;
import com.app.nativex.statussaver.WhatsappActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public SettingsClickListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
