/*
 * Hides the fragment's notifications layout by setting it to GONE when an animation ends; the
 * start and repeat callbacks do nothing. The layout field is read at end time, so it must be bound
 * by then.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;
import android.view.animation.Animation;

class NotificationsHideListener implements Animation.AnimationListener {
   public final WhatsappRecentVideosFragmentNew fragment;

   public NotificationsHideListener(WhatsappRecentVideosFragmentNew fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.fragment.notificationsLayout.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
