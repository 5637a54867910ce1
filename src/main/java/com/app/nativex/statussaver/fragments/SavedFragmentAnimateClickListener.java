/*
 * On click, fades out the saved fragment's notifications layout and reloads the saved files.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

public final class SavedFragmentAnimateClickListener implements View.OnClickListener {
    public final WhatsappSavedFragment fragment;

    public SavedFragmentAnimateClickListener(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WhatsappSavedFragment f = fragment;
        // The listener is attached before startAnimation so it receives the animation's callbacks.
        // Loading starts at once and does not wait for the fade to end.
        f.fadeOutAnimation.setAnimationListener(new WhatsappSavedFragment.FadeOutAnimationListener(f));
        f.notificationsLayout.startAnimation(f.fadeOutAnimation);
        f.loadSavedFiles();
    }
}
