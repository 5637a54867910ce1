/*
 * Click handler that finds the fragment on the pager's current page and forwards the click as an
 * onShare call to whichever listener the host activity keeps for that fragment type.
 */
package com.app.nativex.statussaver;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

public final class ClearSelectionListener implements View.OnClickListener
{
    public final WhatsappActivity activity;

    public ClearSelectionListener(WhatsappActivity paramWhatsappActivity)
    {
        this.activity = paramWhatsappActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The page index is read at click time, so the call follows whatever page is showing. A
        // fragment of any other type matches no branch and the click does nothing.
        Fragment localFragment = this.activity.pagerAdapter.getItem(this.activity.viewPager.getCurrentItem());
        if ((localFragment instanceof WhatsappRecentImagesFragment)) {
            this.activity.contextMenuListener.onShare();
        } else if ((localFragment instanceof WhatsappRecentVideosFragment)) {
            this.activity.tabChangeListener.onShare();
        } else if ((localFragment instanceof WhatsappSavedFragment)) {
            this.activity.contextBarListener.onShare();
        }
    }
}
