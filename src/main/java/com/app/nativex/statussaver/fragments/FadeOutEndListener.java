/*
 * Animation listener that holds one WhatsappRecentVideosFragment and reacts only to the end of an
 * animation. When the animation ends, it sets that fragment's notificationsLayout to GONE, so the
 * layout is hidden and takes no space. Start and repeat events do nothing.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;
import android.view.animation.Animation;

class FadeOutEndListener implements Animation.AnimationListener {
    public final com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment fragment;

    public FadeOutEndListener(com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.notificationsLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
