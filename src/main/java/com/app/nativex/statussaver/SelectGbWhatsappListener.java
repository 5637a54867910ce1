/*
 * Drawer menu handler that switches the status source to 2. It marks the tapped menu item, saves
 * the source number and sets the label. It then moves the pager to a media page, reloads both
 * recent lists, and closes the drawer if open. Unlike the source-1 handler, it leaves the app icon
 * unchanged.
 */
package com.app.nativex.statussaver;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.DirectChatFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

import app.saver.PreferenceStore;

public final class SelectGbWhatsappListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public SelectGbWhatsappListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View source) {

        WhatsappActivity.updateMenuSelection(activity, source);
        // Writes 2 under the same currentstatussource key the source-1 handler writes 1 to, so the
        // most recent tap wins.
        PreferenceStore.getInstance(MyApp.instance).putInt("currentstatussource", 2);
        activity.activeSourceText.setText(R.string.gbwhatsapp);

        // Chat and saved pages jump to index 1 and the videos page jumps to index 2. The images
        // page keeps its index. Both recent lists are refreshed either way.
        Fragment f = activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
        if (f instanceof DirectChatFragment) {

            activity.viewPager.setCurrentItem(1);
            activity.recentImagesRefresher.onRefresh();
            activity.recentVideosRefresher.onRefresh();

        } else if (f instanceof WhatsappRecentImagesFragment) {

            activity.recentImagesRefresher.onRefresh();
            activity.recentVideosRefresher.onRefresh();

        } else if (f instanceof WhatsappRecentVideosFragment) {

            activity.viewPager.setCurrentItem(2);
            activity.recentVideosRefresher.onRefresh();
            activity.recentImagesRefresher.onRefresh();

        } else if (f instanceof WhatsappSavedFragment) {

            activity.viewPager.setCurrentItem(1);
            activity.recentImagesRefresher.onRefresh();
            activity.recentVideosRefresher.onRefresh();
        }
        // closeDrawer is skipped when the drawer is already shut.
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
