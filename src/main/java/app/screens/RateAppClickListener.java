/*
 * Click handler that sends the user to this app's store listing, using its package name as the
 * listing id.
 */
package app.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.nativex.statussaver.WhatsappActivity;

/** Opens the app's store page, in the store app when there is one, else on the web. */
public final class RateAppClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public RateAppClickListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        String appPackageName = activity.getPackageName();
        try {
            // Tried first; ActivityNotFoundException means no installed app handles the market
            // scheme, so the same id is opened as a web link instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
