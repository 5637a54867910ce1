/*
 * Click handler that finds the fragment on the pager's current page and forwards the click as an
 * onSelectAll call to the listener the host activity keeps for that fragment type.
 */
package com.app.nativex.statussaver;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

public final class SelectAllListener implements View.OnClickListener
{
    public final WhatsappActivity activity;

    public SelectAllListener(WhatsappActivity paramWhatsappActivity)
    {
        this.activity = paramWhatsappActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The current item is looked up on each click, so switching pages changes which listener
        // runs. A fragment of an unmatched type makes the click a no-op.
        Fragment localFragment = this.activity.pagerAdapter.getItem(this.activity.viewPager.getCurrentItem());
        if ((localFragment instanceof WhatsappRecentImagesFragment)) {
            this.activity.contextMenuListener.onSelectAll();
        } else if ((localFragment instanceof WhatsappRecentVideosFragment)) {
            this.activity.tabChangeListener.onSelectAll();
        } else if ((localFragment instanceof WhatsappSavedFragment)) {
            this.activity.contextBarListener.onSelectAll();
        }
    }
}
