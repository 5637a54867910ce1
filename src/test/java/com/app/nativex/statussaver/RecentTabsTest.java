package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class RecentTabsTest extends AppTestBase {

    static WhatsappActivity open() {
        return Robolectric.buildActivity(WhatsappActivity.class, new Intent()).setup().get();
    }

    /** Lets the loader threads finish and their results reach the main thread. */
    static void settle(WhatsappRecentImagesFragment images) throws InterruptedException {
        for (int i = 0; i < 50 && images.progressLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void withoutAGrantThePermissionPanelShows() {
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = (WhatsappRecentImagesFragment) activity.pagerAdapter.getItem(1);
        assertEquals(View.VISIBLE, images.permissionNeededLayout.getVisibility());
        assertEquals(View.GONE, images.swipeRefreshLayout.getVisibility());
    }

    @Test
    public void grantedFolderListsImagesAndVideosInTheirTabs() throws Exception {
        StatusFolder.grant("a.jpg", "b.png", "c.mp4", "d.txt");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = (WhatsappRecentImagesFragment) activity.pagerAdapter.getItem(1);
        WhatsappRecentVideosFragment videos = (WhatsappRecentVideosFragment) activity.pagerAdapter.getItem(2);
        settle(images);
        assertEquals(2, images.videoModels.size());
        assertEquals(1, videos.videoModels.size());
        RecyclerView list = images.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(images.videoModels.get(0).getStr_path().endsWith("b.png"));
    }
}
