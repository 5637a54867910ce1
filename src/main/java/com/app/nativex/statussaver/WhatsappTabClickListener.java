/*
 * Handles a tap on the first status source in the drawer. It marks that item selected, stores
 * source 0, and updates the label and icon. It then moves the pager onto a recent-media page,
 * refreshes both recent lists and closes the drawer.
 */
package com.app.nativex.statussaver;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.DirectChatFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

import app.saver.PreferenceStore;
import app.saver.StatusStorage;

public final class WhatsappTabClickListener implements View.OnClickListener {
  public final WhatsappActivity activity;

  public WhatsappTabClickListener(WhatsappActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onClick(View it) {

      WhatsappActivity.updateMenuSelection(activity, it);
      // onCreate reads this stored value back to restore this source at the next launch.
      PreferenceStore.getInstance(MyApp.instance).putInt("currentstatussource", 0);
      activity.activeSourceText.setText(R.string.whatsapp);

      int iconRes = StatusStorage.getIconRes(0);
      // A zero resource id keeps the current icon.
      if (iconRes != 0) {
        Drawable drawable = ContextCompat.getDrawable(activity, iconRes);

        activity.appIcon.setImageDrawable(drawable);
      }

      Fragment f =
              activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
      // From direct chat or saved, the pager jumps to images at index 1; from images it stays put.
      // In every case both recent lists are refreshed.
      if (f instanceof DirectChatFragment) {
        activity.viewPager.setCurrentItem(1);
        activity.recentImagesRefresher.onRefresh();
        activity.recentVideosRefresher.onRefresh();
      } else if (f instanceof WhatsappRecentImagesFragment) {
        activity.recentImagesRefresher.onRefresh();
        activity.recentVideosRefresher.onRefresh();
      } else {
        if (f instanceof WhatsappRecentVideosFragment) {
          // The pager is already on videos, so setting index 2 keeps the same page; the videos
          // list is refreshed first.
          activity.viewPager.setCurrentItem(2);
          activity.recentVideosRefresher.onRefresh();
          activity.recentImagesRefresher.onRefresh();
        } else if (f instanceof WhatsappSavedFragment) {
          activity.viewPager.setCurrentItem(1);
          activity.recentImagesRefresher.onRefresh();
          activity.recentVideosRefresher.onRefresh();
        }
      }

      // Closes the drawer only if it is open at the start edge.
      if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
      }
    }
  }
