package com.app.nativex.statussaver;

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
      PreferenceStore.getInstance(MyApp.instance).putInt2("currentstatussource", 0);
      activity.activeSourceText.setText(R.string.whatsapp);

      int iconRes = StatusStorage.getIconRes(0);
      if (iconRes != 0) {
        Drawable drawable = c0.a_2.c_2.b(activity, iconRes);

        activity.appIcon.setImageDrawable(drawable);
      }

      Fragment f =
              activity.pagerAdapter.l(activity.viewPager.getCurrentItem());
      if (f instanceof DirectChatFragment) {
        activity.viewPager.setCurrentItem(1);
        activity.recentImagesRefresher.onRefresh();
        activity.recentVideosRefresher.onRefresh();
      } else if (f instanceof WhatsappRecentImagesFragment) {
        activity.recentImagesRefresher.onRefresh();
        activity.recentVideosRefresher.onRefresh();
      } else {
        if (f instanceof WhatsappRecentVideosFragment) {
          activity.viewPager.setCurrentItem(2);
          activity.recentVideosRefresher.onRefresh();
          activity.recentImagesRefresher.onRefresh();
        } else if (f instanceof WhatsappSavedFragment) {
          activity.viewPager.setCurrentItem(1);
          activity.recentImagesRefresher.onRefresh();
          activity.recentVideosRefresher.onRefresh();
        }
      }

      if (activity.drawerLayout.m()) {
        activity.drawerLayout.b();
      }
    }
  }
