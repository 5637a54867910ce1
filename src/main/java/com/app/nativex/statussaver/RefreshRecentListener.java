/*
 * Click handler that forwards an onDownload call to the host activity's listener for the current
 * page, but only for the two recent-media fragment types.
 */
package com.app.nativex.statussaver;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;

public final class RefreshRecentListener implements View.OnClickListener
{
    public final WhatsappActivity activity;

    public RefreshRecentListener(WhatsappActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The saved-files type is not checked here, so on that page, or on any other, the click
        // does nothing.
        Fragment localFragment = this.activity.pagerAdapter.getItem(this.activity.viewPager.getCurrentItem());
        if ((localFragment instanceof WhatsappRecentImagesFragment)) {
            this.activity.contextMenuListener.onDownload();
        } else if ((localFragment instanceof WhatsappRecentVideosFragment)) {
            this.activity.tabChangeListener.onDownload();
        }
    }
}
