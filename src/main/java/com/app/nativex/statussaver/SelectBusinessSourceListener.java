/*
 * Drawer menu handler that switches the status source to 1. It marks the tapped menu item, saves
 * the source number in preferences, and updates the source label and app icon. It then moves the
 * pager to a media page, reloads both recent lists, and closes the drawer if it is open.
 */
package com.app.nativex.statussaver;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.DirectChatFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

import app.saver.PreferenceStore;
import app.saver.StatusStorage;

public final class SelectBusinessSourceListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public SelectBusinessSourceListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View source) {

        WhatsappActivity.updateMenuSelection(activity, source);
        // The number 1 stored under currentstatussource is the same one passed to getIconRes
        // below, which keeps the saved source and the shown icon in step.
        PreferenceStore.getInstance(MyApp.instance).putInt("currentstatussource", 1);
        activity.activeSourceText.setText(R.string.whatsapp_business);

        int id = StatusStorage.getIconRes(1);
        // When getIconRes returns 0, no drawable is loaded and the icon already on screen stays.
        if (id != 0) {
            activity.appIcon.setImageDrawable(ContextCompat.getDrawable(activity, id));
        }

        // The page showing before the switch picks the target. From the chat or saved page, the
        // pager moves to index 1. From the videos page it moves to index 2, and from the images
        // page it stays put. Both refreshers run in every case; videos refresh first on the videos
        // page.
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
        // The isDrawerOpen check means closeDrawer is only called when the start drawer is
        // actually open.
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
