/*
 * Click handler that leaves selection mode. It hides the context bar, shows the tab layout and
 * menu again, and clears the pager's swipeLocked flag. It then runs the current page's callback
 * and resets that page's selection flag on the host activity.
 */
package com.app.nativex.statussaver;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;
import com.app.nativex.statussaver.views.CustomViewPager;

public final class ExitSearchListener implements View.OnClickListener
{
    public final WhatsappActivity activity;

    public ExitSearchListener(WhatsappActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The view changes and the pager flag are applied before the page check, so they happen on
        // every click, even when the current page matches none of the three types.
        this.activity.contextBar.setVisibility(View.GONE);
        this.activity.tabLayout.setVisibility(View.VISIBLE);
        this.activity.menuLayout.setVisibility(View.VISIBLE);
        CustomViewPager pager = this.activity.viewPager;
        pager.swipeLocked = Boolean.FALSE;
        pager.invalidate();

        Fragment localFragment = activity.pagerAdapter.getItem(this.activity.viewPager.getCurrentItem());

        if ((localFragment instanceof WhatsappRecentImagesFragment))
        {
            this.activity.recentImagesCallback.onAction();
            // Each branch clears only the flag of the page it handled. A selection flag left set
            // on another page is not touched here.
            this.activity.imagesSelectionActive = false;
        } else if ((localFragment instanceof WhatsappRecentVideosFragment))
        {
            this.activity.recentVideosCallback.onAction();
            this.activity.videosSelectionActive = false;
        } else if ((localFragment instanceof WhatsappSavedFragment))
        {
            this.activity.savedCallback.onAction();
            this.activity.savedSelectionActive = false;
        }
    }
}
