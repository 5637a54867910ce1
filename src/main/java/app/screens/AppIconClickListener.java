package app.screens;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.app.nativex.statussaver.WhatsappActivity;

/** The header's app icon opens the drawer, as the menu button beside it does. */
public final class AppIconClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public AppIconClickListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
