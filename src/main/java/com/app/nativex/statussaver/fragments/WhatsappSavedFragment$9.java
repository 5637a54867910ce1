package com.app.nativex.statussaver.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the notifications layout once its fade-out ends. GONE also frees its layout space.
 */
class WhatsappSavedFragment$9 implements Animation.AnimationListener {

    public final WhatsappSavedFragment fragment;

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.notificationsLayout.setVisibility(View.GONE);
    }

    public WhatsappSavedFragment$9(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
