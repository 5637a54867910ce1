/*
 * Click handler for the notification strip, shared by three recent-tab fragment types; it branches
 * on the fragment's class and runs the same fade and reload on each.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Tapping the notification strip of a recent tab fades the strip out and reloads the list. */
public final class NotificationsClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public NotificationsClickListener(Fragment fragment) {
        this(fragment, 0);
    }

    public NotificationsClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment instanceof WhatsappRecentImagesFragment) {
            WhatsappRecentImagesFragment f = (WhatsappRecentImagesFragment) fragment;
            // The end listener is set before startAnimation so the animation's end is caught; each
            // fragment type has its own listener class.
            f.fadeOutAnimation.setAnimationListener(new HideOnAnimationEndListener(f));
            f.notificationsLayout.startAnimation(f.fadeOutAnimation);
            // The reload starts at once, without waiting for the fade to end.
            f.refreshPermissionView();
        } else if (fragment instanceof WhatsappRecentVideosFragment) {
            WhatsappRecentVideosFragment f = (WhatsappRecentVideosFragment) fragment;
            f.fadeOutAnimation.setAnimationListener(new FadeOutEndListener(f));
            f.notificationsLayout.startAnimation(f.fadeOutAnimation);
            f.refreshPermissionView();
        } else {
            // Anything that is neither of the first two types is cast to
            // WhatsappRecentVideosFragmentNew.
            WhatsappRecentVideosFragmentNew f = (WhatsappRecentVideosFragmentNew) fragment;
            f.fadeOutAnimation.setAnimationListener(new NotificationsHideListener(f));
            f.notificationsLayout.startAnimation(f.fadeOutAnimation);
            f.refreshPermissionView();
        }
    }
}
