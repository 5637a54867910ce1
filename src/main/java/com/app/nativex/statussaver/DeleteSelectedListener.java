/*
 * Click handler that finds the fragment on the pager's current page and forwards the click as an
 * onDelete call to the listener the host activity keeps for that fragment type.
 */
package com.app.nativex.statussaver;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

public final class DeleteSelectedListener implements View.OnClickListener
{
    public final WhatsappActivity activity;

    public DeleteSelectedListener(WhatsappActivity paramWhatsappActivity)
    {
        this.activity = paramWhatsappActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // Only the three fragment types below are routed. Any other page, such as a chat page,
        // matches no branch, so the click is silently ignored.
        Fragment localFragment = this.activity.pagerAdapter.getItem(this.activity.viewPager.getCurrentItem());
        if ((localFragment instanceof WhatsappRecentImagesFragment)) {
            this.activity.contextMenuListener.onDelete();
        } else if ((localFragment instanceof WhatsappRecentVideosFragment)) {
            this.activity.tabChangeListener.onDelete();
        } else if ((localFragment instanceof WhatsappSavedFragment)) {
            this.activity.contextBarListener.onDelete();
        }
    }
}
