package app.screens;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.nativex.statussaver.WhatsappActivity;

public final class OpenDrawerListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public OpenDrawerListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawerLayout = this.activity.drawerLayout;
        // 8388611 is Gravity.START, the drawer on the layout-direction start side.
        View drawerView = drawerLayout.e(8388611);
        // A layout without a start drawer makes the click throw IllegalArgumentException.
        if (drawerView == null) {
            StringBuilder stringBuilder = android.support.v4.media.c_2.a("No drawer view found with gravity ");
            stringBuilder.append(DrawerLayout.j(8388611));
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        drawerLayout.p(drawerView);
    }

}
