/*
 * Tests the recent-statuses screen end to end. WhatsappActivity hosts images and videos tabs that
 * load from a granted document tree, show rows, and handle selection, download, delete and
 * viewing. start() registers a primary storage volume and sets up the activity; settle() waits for
 * the background loaders; touch() sends real down and up events, so long presses and taps go
 * through the list's own gesture handling. Results are checked on disk in
 * StatusStorage.WA_MEDIA_DIR, in preferences, in adapters and in toasts, many of which appear only
 * after the main looper idles about a second.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.fragments.MediaSliderBottomsheetFragment;
import com.app.nativex.statussaver.fragments.VideoCallbackAdapter;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragmentNew;
import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import app.saver.PreferenceStore;
import app.saver.StatusStorage;
import app.statussaver.ui.VideosAdapter;

public class RecentTabsTest extends AppTestBase {

    static ActivityController<WhatsappActivity> start() {
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Registered before setup, so storage-volume lookups made while the activity is created
        // find a mounted, primary, emulated volume.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        return Robolectric.buildActivity(WhatsappActivity.class, new Intent()).setup();
    }

    static WhatsappActivity open() {
        return start().get();
    }

    static WhatsappRecentImagesFragment images(WhatsappActivity activity) {
        // Page 1 is the images tab; the tests take page 2 as the videos tab.
        return (WhatsappRecentImagesFragment) activity.pagerAdapter.getItem(1);
    }

    /** Lets the loader threads finish and their results reach the main thread. */
    static void settle(WhatsappRecentImagesFragment images) throws InterruptedException {
        // Waits at most 50 × 20 ms = 1 s for the progress layout to hide, idling the main looper
        // each round so posted results arrive.
        for (int i = 0; i < 50 && images.progressLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Leaves time for work posted after the progress layout hid, such as binding the rows.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void touch(RecyclerView list, int position, long holdMillis) {
        // Runs pending layout first, so the row at that position has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // 5 px inside the row's top-left corner, so the touch lands on that row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the clock forward by the hold time lets the long-press check fire when the hold
        // exceeds the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        // Uses the same down time and coordinates, so the list treats down and up as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void withoutAGrantThePanelAsksForTheStatusFolder() {
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        // Without a grant, the permission panel is shown in place of the list.
        assertEquals(View.VISIBLE, images.permissionNeededLayout.getVisibility());
        assertEquals(View.GONE, images.swipeRefreshLayout.getVisibility());
        images.allowTextView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri initial = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The initial document id ends with a colon, encoded as %3A, followed by the statuses
        // path.
        assertTrue(initial.toString().endsWith("%3A" + StatusStorage.getWaStatusesPath()));

        WhatsappRecentVideosFragment videos = (WhatsappRecentVideosFragment) activity.pagerAdapter.getItem(2);
        videos.allowTextView.performClick();
        // In this setup, the videos tab's button shows this toast instead of opening the picker.
        assertEquals("Please install WhatsApp For Download Status!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingTheStatusesFolderStoresItAndListsIt() throws Exception {
        StatusFolder.grant("a.jpg");
        // Cleared first, so the value checked after the result can only come from the picked tree.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("watreeuri", "");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        images.allowTextView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Returning the tree URI stores it, and the tab starts loading from it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(StatusFolder.TREE));
        assertEquals(StatusFolder.TREE.toString(), PreferenceStore.getInstance(activity).getString("watreeuri"));
        settle(images);
        assertEquals(1, images.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void pickingAnotherFolderOffersToTryAgain() {
        WhatsappActivity activity = open();
        images(activity).allowTextView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A tree on the same provider but outside the statuses folder.
        Uri downloads = DocumentsContract.buildTreeDocumentUri(StatusFolder.AUTHORITY, "primary:Download");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(downloads));
        // The wrong folder is not stored.
        assertEquals("", PreferenceStore.getInstance(activity).getString("watreeuri"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Try again closes the dialog and launches the picker a second time.
        dialog.findViewById(R.id.btn_try_again).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void grantedFolderListsImagesAndVideosInTheirTabsNewestFirst() throws Exception {
        // d.txt is neither image nor video, so it appears in no tab.
        StatusFolder.grant("a.jpg", "b.png", "c.mp4", "d.txt");
        StatusStorage.WA_MEDIA_DIR.mkdirs();
        // Having a.jpg already in the save folder is what marks its row as saved.
        new File(StatusStorage.WA_MEDIA_DIR, "a.jpg").createNewFile();
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        WhatsappRecentVideosFragment videos = (WhatsappRecentVideosFragment) activity.pagerAdapter.getItem(2);
        settle(images);
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());
        // b.png comes before a.jpg because the list is newest first.
        assertTrue(images.videoModels.get(0).getStr_path().endsWith("b.png"));
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is a.jpg, the file already saved, so it shows complete rather than download.
        View saved = images.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.ll_download_complete).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.ll_download).getVisibility());
        assertEquals(View.VISIBLE, images.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_download).getVisibility());
        ImageView thumbnail = saved.findViewById(R.id.pcw);
        awaitMain(() -> thumbnail.getDrawable() != null);
        // the thumbnail has the picture's colour, give or take the JPEG rounding
        int pixel = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(1, 1);
        // The summed difference over the three channels must be at most 3.
        assertTrue(Math.abs(Color.red(pixel) - 0x12) + Math.abs(Color.green(pixel) - 0x8c) + Math.abs(Color.blue(pixel) - 0x7e) <= 3);
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
        assertEquals("video", videos.videoModels.get(0).getMimeType());
        // Each load adds one to apprating, and this test loads once.
        assertEquals(1, PreferenceStore.getInstance(activity).getInt("apprating"));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        File root = StatusFolder.grant("a.jpg");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        new File(root, "n.jpg").createNewFile();
        images.swipeRefreshLayout.setRefreshing(true);
        // Calls the refresh listener directly, as a pull would, so the reload picks up n.jpg.
        new com.app.nativex.statussaver.fragments.RecentImagesRefreshListener(images).onRefresh();
        settle(images);
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());
        // A second load brings apprating to 2.
        assertEquals(2, PreferenceStore.getInstance(activity).getInt("apprating"));
    }

    @Test
    public void longPressStartsSelectingAndTapsToggle() throws Exception {
        StatusFolder.grant("a.jpg", "b.jpg", "c.jpg");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        // Holding past the long-press timeout selects row 0 and enters selection mode.
        touch(images.recyclerView, 0, ViewConfiguration.getLongPressTimeout() + 100);
        assertTrue(images.multiselectMode);
        assertEquals("1 selected", activity.contextMessage.getText().toString());
        // In selection mode a short tap toggles the row, so the count goes up and then back down.
        touch(images.recyclerView, 1, 10);
        assertEquals("2 selected", activity.contextMessage.getText().toString());
        touch(images.recyclerView, 1, 10);
        assertEquals("1 selected", activity.contextMessage.getText().toString());
        // Two back presses leave selection mode with nothing selected.
        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(images.videoModels.get(0).isSelected());
        assertFalse(images.multiselectMode);
    }

    @Test
    public void downloadCopiesTheSelectionIntoTheSaveFolder() throws Exception {
        StatusFolder.grant("a.jpg", "b.jpg");
        grantStorage();
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        // Index 1 is a.jpg because the list is newest first.
        images.videoModels.get(1).setSelected(true);
        activity.showContextBar("1 selected", images);
        activity.contextDownloadButton.performClick();
        // The copy happens at once and only for the selected row.
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "a.jpg").exists());
        assertFalse(new File(StatusStorage.WA_MEDIA_DIR, "b.jpg").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The count toast, with its leading space, shows after about a second.
        assertTrue(ShadowToast.showedToast(" 1 images downloaded"));
    }

    @Test
    public void aRowsDownloadButtonSavesThatStatus() throws Exception {
        StatusFolder.grant("a.jpg", "b.jpg");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 holds b.jpg, the newest file.
        View row = images.recyclerView.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.ll_download).performClick();
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "b.jpg").exists());
        // Progress stays visible until the delayed step swaps it for the complete state.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_download_progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_download_complete).getVisibility());
    }

    @Test
    public void aRowsFailedSavePutsTheRowBackAndSaysSo() throws Exception {
        File root = StatusFolder.grant("a.jpg", "b.jpg");
        grantStorage();
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        shadowOf(Looper.getMainLooper()).idle();
        View row = images.recyclerView.getLayoutManager().findViewByPosition(0);
        // The source is removed after loading, so this row's save fails.
        new File(root, "b.jpg").delete();
        row.findViewById(R.id.ll_download).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_download_progress).getVisibility());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // the same save once access to the save folder is granted
        images.requestAccess();
        // The row stays on download; after idling, no complete state and no success toast appear.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_download).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, row.findViewById(R.id.ll_download_complete).getVisibility());
        assertFalse(ShadowToast.showedToast("Successfully saved"));
    }

    @Test
    public void aFailedSaveInTheSelectionIsNotReportedAsDownloaded() throws Exception {
        File root = StatusFolder.grant("a.jpg", "b.jpg");
        grantStorage();
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        images.videoModels.get(0).setSelected(true);
        images.videoModels.get(1).setSelected(true);
        // Of the two selected files one source is missing: a.jpg is copied, the failure is
        // reported, and neither the success nor the count toast is shown.
        new File(root, "b.jpg").delete();
        activity.showContextBar("2 selected", images);
        activity.contextDownloadButton.performClick();
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "a.jpg").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Successfully saved"));
        assertFalse(ShadowToast.showedToast(" 2 images downloaded"));
    }

    @Test
    public void leavingRightAfterADownloadReportsNothingAndTheGoneSavedTabIgnoresReloads() throws Exception {
        StatusFolder.grant("a.jpg");
        grantStorage();
        ActivityController<WhatsappActivity> controller = start();
        WhatsappActivity activity = controller.get();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        images.videoModels.get(0).setSelected(true);
        activity.showContextBar("1 selected", images);
        activity.contextDownloadButton.performClick();
        // The activity is destroyed before the 1100 ms report, so no count toast is shown.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(ShadowToast.showedToast(" 1 images downloaded"));
        // Calling the adapter's shared callback after destroy must not throw.
        VideosAdapter.callback.onDone();
    }

    @Test
    public void downloadWithNothingSelectedSaysSo() throws Exception {
        StatusFolder.grant("a.jpg");
        grantStorage();
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        // The context bar is shown with nothing selected.
        activity.showContextBar("0 selected", images);
        activity.contextDownloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(ShadowToast.showedToast("Select images to download"));
        assertFalse(ShadowToast.showedToast("Successfully saved"));
    }

    @Test
    public void downloadWithoutStoragePermissionAsksForItFirstThenSavesAndSaysWhatFailed() throws Exception {
        File root = StatusFolder.grant("a.jpg", "b.jpg");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        images.videoModels.get(0).setSelected(true);
        images.videoModels.get(1).setSelected(true);
        activity.showContextBar("2 selected", images);
        // Without storage permission the download requests READ_EXTERNAL_STORAGE first and copies
        // nothing yet.
        activity.contextDownloadButton.performClick();
        assertFalse(new File(StatusStorage.WA_MEDIA_DIR, "a.jpg").exists());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        new File(root, "b.jpg").delete();
        grantStorage();
        // An int array of zeros means PERMISSION_GRANTED for each permission, so the pending
        // download resumes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "a.jpg").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Successfully saved"));
    }

    @Test
    public void videosTabDownloadsWhenPermissionIsThere() throws Exception {
        StatusFolder.grant("v.mp4");
        grantStorage();
        WhatsappActivity activity = open();
        settle(images(activity));
        WhatsappRecentVideosFragment videos = (WhatsappRecentVideosFragment) activity.pagerAdapter.getItem(2);
        videos.videoModels.get(0).setSelected(true);
        // The videos tab is made current so the context bar acts on its selection.
        activity.viewPager.setCurrentItem(2);
        activity.showContextBar("1 selected", videos);
        activity.contextDownloadButton.performClick();
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "v.mp4").exists());
    }

    @Test
    public void deleteRemovesTheSelectedStatusesFromFolderAndScreen() throws Exception {
        File root = StatusFolder.grant("a.jpg", "b.jpg");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        images.videoModels.get(0).setSelected(true);
        activity.showContextBar("1 selected", images);
        activity.contextDeleteButton.performClick();
        // Index 0 is b.jpg, so only it leaves the tree.
        assertFalse(new File(root, "b.jpg").exists());
        assertTrue(new File(root, "a.jpg").exists());
        assertEquals(1, images.recyclerView.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // After layout, the list also shows a single child view.
        assertEquals(1, images.recyclerView.getChildCount());
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteWhenNothingCouldBeDeletedSaysSo() throws Exception {
        File root = StatusFolder.grant("a.jpg");
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        images.videoModels.get(0).setSelected(true);
        // The file is gone before delete runs, so nothing can be deleted and the failure toast is
        // shown.
        new File(root, "a.jpg").delete();
        activity.showContextBar("1 selected", images);
        activity.contextDeleteButton.performClick();
        assertEquals("Cannot delete status images. Try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensTheViewerAtThatItemWithItsSavedState() throws Exception {
        StatusFolder.grant("a.jpg", "b.jpg", "c.jpg");
        StatusStorage.WA_MEDIA_DIR.mkdirs();
        // b.jpg in the save folder makes the viewer open flagged as downloaded.
        new File(StatusStorage.WA_MEDIA_DIR, "b.jpg").createNewFile();
        WhatsappActivity activity = open();
        WhatsappRecentImagesFragment images = images(activity);
        settle(images);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping row 1's main area adds the bottom sheet to the fragment manager.
        images.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaSliderBottomsheetFragment shown = null;
        // The sheet is found by its type among the activity's fragments.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaSliderBottomsheetFragment) {
                shown = (MediaSliderBottomsheetFragment) f;
            }
        }
        assertEquals(1, shown.viewPager.getCurrentItem());
        assertEquals(3, shown.mediaList.size());
        assertTrue(shown.getArguments().getBoolean("alreadyDownloaded"));
    }

    @Test
    public void theOtherVideosListReadsEveryFileAndReportsItsSaves() throws Exception {
        WhatsappActivity activity = open();
        WhatsappRecentVideosFragmentNew videos = new WhatsappRecentVideosFragmentNew();
        // Added without a container, so no list view is needed for the download path.
        activity.getSupportFragmentManager().beginTransaction().add(videos, null).commitNow();
        StatusFolder.grant("a.mp4", "b.mp4");
        grantStorage();
        videos.videoModels = new ArrayList<>();
        // loadFiles reads every file of the granted folder; each one is marked selected for the
        // download.
        for (UriFileModel file : videos.loadFiles()) {
            VideoModel model = new VideoModel();
            model.setStr_path(file.getUri().toString());
            model.setSelected(true);
            videos.videoModels.add(model);
        }
        assertEquals(2, videos.videoModels.size());
        // its own loader serves the other videos tab, so the list stays as built here
        PreferenceStore.getInstance(activity).putString("watreeuri", "");
        // An empty result map is passed, and the selected files are then copied.
        new VideoCallbackAdapter(videos).onActivityResult(new HashMap<String, Boolean>());
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "b.mp4").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Both files are counted in the toast, with its leading space.
        assertEquals(" 2 videos downloaded", ShadowToast.getTextOfLatestToast());
    }
}
