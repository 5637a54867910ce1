/*
 * Click handler that shares this app's store link.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

/** Shares the app's store link as text. */
public final class ShareAppClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public ShareAppClickListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link is built from the running package name and the app name goes in the subject;
        // the chooser appears even when only one app could handle the text.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
