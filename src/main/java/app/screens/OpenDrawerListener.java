/*
 * Click handler that opens the activity's navigation drawer from the start edge, which
 * GravityCompat.START maps to left or right according to layout direction.
 */
package app.screens;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.app.nativex.statussaver.WhatsappActivity;

public final class OpenDrawerListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public OpenDrawerListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
