package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.nativex.statussaver.fragments.MediaPlayFragment;
import com.app.nativex.statussaver.fragments.MediaSliderBottomsheetFragment;
import com.app.nativex.statussaver.fragments.MediaSliderSavedFragment;
import com.app.nativex.statussaver.models.VideoModel;
import com.app.nativex.statussaver.models.VideoModelSaved;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.saver.StatusStorage;

public class MediaViewersTest extends AppTestBase {

    static File picture(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff25d366);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static <T extends VideoModel> T model(T model, String path, String kind) {
        model.setStr_path(path);
        model.setMimeType(kind);
        return model;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MediaSliderActivity slider(ArrayList<VideoModel> items, int position, boolean downloaded) {
        Intent intent = new Intent().putExtra("media_list", items).putExtra("Item_position", position).putExtra("already_downloaded", downloaded);
        MediaSliderActivity activity = Robolectric.buildActivity(MediaSliderActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    @Test
    public void sliderOpensAtTheItemWithAPagePerItemAndTheRightButton() throws Exception {
        File dir = new File(StatusStorage.mediaDirectory);
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), picture(dir, "a.png").getPath(), "image"));
        items.add(model(new VideoModel(), picture(dir, "b.png").getPath(), "image"));
        MediaSliderActivity activity = slider(items, 1, true);
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(2, activity.pagerAdapter.getCount());
        assertTrue(activity.pagerAdapter.getItem(0) instanceof MediaPlayFragment);
        assertEquals(View.VISIBLE, activity.deleteButton.getVisibility());
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, slider(items, 0, false).downloadButton.getVisibility());
    }

    @Test
    public void imagePageShowsThePictureAndVideoPagePlaysWhileVisible() throws Exception {
        File dir = new File(StatusStorage.mediaDirectory);
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), picture(dir, "a.png").getPath(), "image"));
        items.add(model(new VideoModel(), new File(dir, "c.mp4").getPath(), "video"));
        MediaSliderActivity activity = slider(items, 0, true);
        MediaPlayFragment image = (MediaPlayFragment) activity.pagerAdapter.getItem(0);
        for (int i = 0; i < 100 && image.photoView.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertNotNull(image.photoView.getDrawable());

        MediaPlayFragment video = (MediaPlayFragment) activity.pagerAdapter.getItem(1);
        assertNotNull(video.player);
        assertEquals(Uri.fromFile(new File(dir, "c.mp4")).getPath(), video.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertTrue(video.playerView.getPlayer() == video.player);
        assertFalse(video.player.getPlayWhenReady());
        activity.pager.setCurrentItem(1);
        idle(100);
        assertTrue(video.player.getPlayWhenReady());
        assertTrue(video.player.getPlaybackState() != Player.STATE_IDLE);
        activity.pager.setCurrentItem(0);
        assertFalse(video.player.getPlayWhenReady());
        video.onPause();
        assertNull(video.player);
    }

    @Test
    public void shareSendsAFileProviderUriAndShareToMessengerTargetsIt() throws Exception {
        File dir = new File(StatusStorage.mediaDirectory);
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), new File(dir, "c.mp4").getPath(), "video"));
        new File(dir, "c.mp4").getParentFile().mkdirs();
        new File(dir, "c.mp4").createNewFile();
        MediaSliderActivity activity = slider(items, 0, true);
        Uri expected = Uri.parse("content://" + activity.getPackageName() + ".provider/saved_media/c.mp4");

        activity.shareButton.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.shareToWhatsAppButton.performClick();
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", direct.getPackage());
        assertEquals("video/*", direct.getType());
        assertEquals(expected, direct.getParcelableExtra(Intent.EXTRA_STREAM));

        new File(dir, "c.mp4").delete();
        activity.shareButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadCopiesIntoTheSaveFolderAndDeleteRemovesThePage() throws Exception {
        File other = new File(StatusStorage.WA_MEDIA_DIR.getParentFile(), "elsewhere");
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), picture(other, "a.png").getPath(), "image"));
        items.add(model(new VideoModel(), picture(other, "b.png").getPath(), "image"));
        MediaSliderActivity activity = slider(items, 0, false);
        activity.downloadButton.performClick();
        assertTrue(activity.loadingDialog.isShowing());
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "a.png").exists());
        idle(2000);
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());

        activity.deleteButton.performClick();
        assertFalse(new File(other, "a.png").exists());
        assertEquals(1, activity.pagerAdapter.getCount());
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentStatusSheetSharesAndDownloads() throws Exception {
        StatusFolder.grant("s.jpg");
        StatusStorage.WA_MEDIA_DIR.mkdirs();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), StatusFolder.documentUri("s.jpg").toString(), "image"));
        MediaSliderBottomsheetFragment sheet = new MediaSliderBottomsheetFragment(items, 0, host);
        Bundle args = new Bundle();
        args.putSerializable("media_list", items);
        args.putInt("mediaPosition", 0);
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), null);
        idle(100);

        sheet.shareToWhatsAppLayout.performClick();
        Intent direct = shadowOf(host).getNextStartedActivity();
        assertEquals("com.whatsapp", direct.getPackage());
        assertEquals(StatusFolder.documentUri("s.jpg"), direct.getParcelableExtra(Intent.EXTRA_STREAM));

        sheet.downloadLayout.performClick();
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "s.jpg").exists());
        idle(1000);
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());

        sheet.dismiss();
        idle(100);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void savedSheetDeletesThePageFile() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = picture(StatusStorage.WA_MEDIA_DIR, "a.png");
        ArrayList<VideoModelSaved> items = new ArrayList<>();
        items.add(model(new VideoModelSaved(), file.getPath(), "image"));
        items.add(model(new VideoModelSaved(), picture(StatusStorage.WA_MEDIA_DIR, "b.png").getPath(), "image"));
        MediaSliderSavedFragment sheet = new MediaSliderSavedFragment(items, 0, host);
        Bundle args = new Bundle();
        args.putSerializable("media_list", items);
        args.putInt("mediaPosition", 0);
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), null);
        idle(100);
        assertEquals(View.VISIBLE, sheet.deleteLayout.getVisibility());
        sheet.deleteLayout.performClick();
        assertFalse(file.exists());
        assertEquals(1, sheet.pagerAdapter.getCount());
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
    }
}
