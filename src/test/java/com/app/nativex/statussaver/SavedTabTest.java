/*
 * Tests the saved-media tab of WhatsappActivity under Robolectric. `save` writes small files into
 * StatusStorage.WA_MEDIA_DIR with chosen modification times, and `open` builds the activity, moves
 * the pager to page 3 and returns that page's WhatsappSavedFragment. Each test then works the
 * fragment and the activity's context bar (selection, share, delete, tile tap) and checks list
 * contents, toasts and started intents. Most tests grant storage through
 * RecentTabsTest.grantStorage before `open`, because the list loads while the tab opens. The
 * permission tests skip that grant so the request flow can be seen.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.MediaSliderSavedFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.saver.StatusStorage;

public class SavedTabTest extends AppTestBase {

    /**
     * Creates the folder if needed and writes one byte, so every file exists and is not empty. It
     * then sets the modification time in milliseconds; the tests give each file a different value,
     * so the newest-first order is fixed.
     */
    static File save(String name, long modified) throws IOException {
        StatusStorage.WA_MEDIA_DIR.mkdirs();
        File file = new File(StatusStorage.WA_MEDIA_DIR, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Java returns only one value, so the activity goes back through holder[0] and the fragment is
     * the return value.
     */
    static WhatsappSavedFragment open(WhatsappActivity[] holder) {
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class, new Intent()).setup().get();
        holder[0] = activity;
        activity.viewPager.setCurrentItem(3);
        // Runs work posted to the main looper, so the page's fragment has built its view and
        // loaded the folder before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return (WhatsappSavedFragment) activity.pagerAdapter.getItem(3);
    }

    @Test
    public void savedFilesShowNewestFirstWithVideoDurations() throws Exception {
        RecentTabsTest.grantStorage();
        save("old.jpg", 1_000_000L);
        File video = save("clip.mp4", 3_000_000L);
        save("new.png", 2_000_000L);
        // note.txt is the newest file but is not listed; the count of 3 shows that only images and
        // videos are kept. The order is then clip.mp4 (3,000,000), new.png (2,000,000), old.jpg
        // (1,000,000).
        save("note.txt", 4_000_000L);
        // The shadow retriever looks up metadata by the file's absolute path, so this must be
        // registered before `open` loads the list.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        WhatsappSavedFragment saved = open(new WhatsappActivity[1]);
        assertEquals(3, saved.recyclerView.getAdapter().getItemCount());
        assertTrue(saved.savedVideos.get(0).getStr_path().endsWith("clip.mp4"));
        assertTrue(saved.savedVideos.get(2).getStr_path().endsWith("old.jpg"));
        assertEquals(65000, saved.savedVideos.get(0).getDuration());
        View row = saved.recyclerView.getLayoutManager().findViewByPosition(0);
        // 65000 ms is 65 s, which is 1 minute and 5 seconds, shown as "01:05".
        assertEquals("01:05", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void emptySaveFolderSaysNoResult() {
        RecentTabsTest.grantStorage();
        WhatsappSavedFragment saved = open(new WhatsappActivity[1]);
        View empty = saved.getView().findViewById(R.id.ll_no_content);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No result found", ((TextView) empty.findViewById(R.id.tv_message_empty)).getText().toString());
    }

    @Test
    public void withoutStoragePermissionAllowAsksAndAGrantLoadsTheList() throws Exception {
        save("a.jpg", 1_000_000L);
        WhatsappActivity[] activity = new WhatsappActivity[1];
        WhatsappSavedFragment saved = open(activity);
        assertEquals(View.VISIBLE, saved.permissionLayout.getVisibility());
        saved.allowText.performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity[0]).getLastRequestedPermission().requestedPermissions[0]);
        RecentTabsTest.grantStorage();
        // Both the helper and the activity's shadow are granted, so the fragment's reload after
        // the result finds the permission in place.
        shadowOf(activity[0]).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int code = shadowOf(activity[0]).getLastRequestedPermission().requestCode;
        // Reuses the request code from the shadow so the activity routes the result to this
        // request; 0 is PackageManager.PERMISSION_GRANTED and -1 in the next test is
        // PERMISSION_DENIED.
        activity[0].onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0, 0});
        assertEquals(View.GONE, saved.permissionLayout.getVisibility());
        assertEquals(1, saved.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void deniedPermissionSaysSo() {
        WhatsappActivity[] activity = new WhatsappActivity[1];
        WhatsappSavedFragment saved = open(activity);
        saved.allowText.performClick();
        int code = shadowOf(activity[0]).getLastRequestedPermission().requestCode;
        activity[0].onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{-1, -1});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveInARecentTabAppearsAndPullToRefreshReloads() throws Exception {
        RecentTabsTest.grantStorage();
        WhatsappSavedFragment saved = open(new WhatsappActivity[1]);
        assertEquals(0, saved.recyclerView.getAdapter().getItemCount());
        save("a.jpg", 1_000_000L);
        // The static listener lets a recent tab tell the saved tab to reload; calling it directly
        // picks up a.jpg.
        WhatsappRecentImagesFragment.reloadSavedListener.reload();
        assertEquals(1, saved.recyclerView.getAdapter().getItemCount());
        save("b.jpg", 2_000_000L);
        // A click on notificationsLayout also reloads the list, so b.jpg, written after the first
        // reload, now shows.
        saved.notificationsLayout.performClick();
        assertEquals(2, saved.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void selectionHidesDownloadAndSelectAllTogglesAll() throws Exception {
        RecentTabsTest.grantStorage();
        save("a.jpg", 1_000_000L);
        save("b.jpg", 2_000_000L);
        WhatsappActivity[] activity = new WhatsappActivity[1];
        WhatsappSavedFragment saved = open(activity);
        // Holding position 0 for 100 ms longer than the long-press timeout starts selection mode
        // with that one tile.
        RecentTabsTest.touch(saved.recyclerView, 0, android.view.ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals("1 selected", activity[0].contextMessage.getText().toString());
        // In this tab the context bar hides the download button; select-all first selects both
        // files, then a second tap clears them.
        assertEquals(View.GONE, activity[0].contextDownloadButton.getVisibility());
        activity[0].contextSelectAllButton.performClick();
        assertEquals("2 selected", activity[0].contextMessage.getText().toString());
        activity[0].contextSelectAllButton.performClick();
        assertEquals("0 selected", activity[0].contextMessage.getText().toString());
    }

    @Test
    public void shareSendsFileProviderUrisOfTheSelection() throws Exception {
        RecentTabsTest.grantStorage();
        save("a.jpg", 1_000_000L);
        WhatsappActivity[] activity = new WhatsappActivity[1];
        WhatsappSavedFragment saved = open(activity);
        // Enters selection mode with nothing selected, so the first share only shows the prompt
        // toast.
        activity[0].showContextBar("0 selected", saved);
        activity[0].contextShareButton.performClick();
        assertEquals("Select images/videos to share", ShadowToast.getTextOfLatestToast());
        saved.savedVideos.get(0).setSelected(true);
        activity[0].contextShareButton.performClick();
        // The started intent is a chooser; the send intent with the URI list is inside its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity[0]).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The URI uses the "<package>.provider" authority and the saved_media path instead of a
        // file path.
        assertEquals("content://" + activity[0].getPackageName() + ".provider/saved_media/a.jpg", uris.get(0).toString());
    }

    @Test
    public void deleteRemovesTheSelectedFiles() throws Exception {
        RecentTabsTest.grantStorage();
        File a = save("a.jpg", 1_000_000L);
        File b = save("b.jpg", 2_000_000L);
        WhatsappActivity[] activity = new WhatsappActivity[1];
        WhatsappSavedFragment saved = open(activity);
        activity[0].showContextBar("0 selected", saved);
        activity[0].contextDeleteButton.performClick();
        assertEquals("Select videos to delete", ShadowToast.getTextOfLatestToast());
        // Index 0 is the newest file, b.jpg (2,000,000), so b is deleted and a stays.
        saved.savedVideos.get(0).setSelected(true);
        activity[0].contextDeleteButton.performClick();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // The list refresh after deletion is posted, so the looper must run before the child count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved.recyclerView.getChildCount());
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingATileOpensTheSavedViewerThere() throws Exception {
        RecentTabsTest.grantStorage();
        save("a.jpg", 1_000_000L);
        save("b.jpg", 2_000_000L);
        WhatsappActivity[] activity = new WhatsappActivity[1];
        WhatsappSavedFragment saved = open(activity);
        // Position 1 is the older a.jpg; tapping its rl_main opens the saved-media viewer at that
        // index.
        saved.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaSliderSavedFragment viewer = null;
        // The loop keeps the last MediaSliderSavedFragment it finds; the viewer uses the same
        // newest-first order, so its item 1 is a.jpg.
        for (Fragment f : activity[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaSliderSavedFragment) {
                viewer = (MediaSliderSavedFragment) f;
            }
        }
        assertEquals(1, viewer.pager.getCurrentItem());
        assertTrue(viewer.mediaList.get(1).getStr_path().endsWith("a.jpg"));
    }
}
