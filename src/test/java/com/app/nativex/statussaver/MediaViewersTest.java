/*
 * Drives the full-screen media slider and the two bottom-sheet viewers through their buttons under
 * Robolectric. The inputs are real files the helpers write: an 8×8 PNG and a playable MP4 built
 * box by box. slider() starts MediaSliderActivity with the list, start position and downloaded
 * flag as intent extras. idle() advances the main looper's clock, so delayed work such as
 * dismissing the loading dialog or showing a toast can run. Each test then checks files on disk,
 * page counts, button visibility, started intents and the latest toast.
 */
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import app.saver.StatusStorage;

public class MediaViewersTest extends AppTestBase {

    /**
     * Creates the directory if needed and writes a single-colour 8×8 PNG, giving decoders and
     * thumbnails real image bytes.
     */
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

    /** One MP4 box: its size, its type, then its parts. */
    static byte[] box(String type, byte[]... parts) {
        // All parts are gathered first because the size field at the front must hold their total
        // length.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.write(part, 0, part.length);
        }
        // Size is 8 (the size and type fields) plus the content; for example, box("url ", ints(1))
        // is 8 + 4 = 12 bytes. The type must be exactly four ASCII characters for that count to
        // hold.
        return ByteBuffer.allocate(8 + content.size()).putInt(8 + content.size()).put(type.getBytes(StandardCharsets.US_ASCII)).put(content.toByteArray()).array();
    }

    static byte[] ints(int... values) {
        // Each value takes four big-endian bytes, ByteBuffer's default order and the byte order
        // MP4 fields use.
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    /** The movie header of a ten-second MP4 whose one track is a single AAC sample at the given file offset. */
    static byte[] moov(int sampleSize, int sampleOffset) {
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] esds = {3, 25, 0, 1, 0, 4, 17, 0x40, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 2, 0x12, 0x10, 6, 1, 2};
        // The boxes nest as the MP4 layout requires: moov holds the movie header and one track,
        // whose sample tables at the bottom locate the single sample.
        return box("moov",
                box("mvhd", ints(0, 0, 0, 1000, 10000, 0x10000, 0x1000000, 0, 0), matrix, ints(0, 0, 0, 0, 0, 0, 2)),
                box("trak",
                        box("tkhd", ints(7, 0, 0, 1, 0, 10000, 0, 0, 0, 0x1000000), matrix, ints(0, 0)),
                        box("mdia",
                                box("mdhd", ints(0, 0, 0, 1000, 10000, 0x55c40000)),
                                box("hdlr", ints(0, 0), "soun".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0), new byte[1]),
                                box("minf",
                                        box("smhd", ints(0, 0)),
                                        box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                                        box("stbl",
                                                box("stsd", ints(0, 1), box("mp4a", ints(0, 1, 0, 0, 0x20010, 0, 44100 << 16), box("esds", ints(0), esds))),
                                                box("stts", ints(0, 1, 1, 10000)),
                                                box("stsc", ints(0, 1, 1, 1, 1)),
                                                box("stsz", ints(0, sampleSize, 1)),
                                                box("stco", ints(0, 1, sampleOffset)))))));
    }

    /** Writes a real MP4 that plays for ten seconds. */
    static File video(File dir, String name) throws Exception {
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(0x200), "isommp42".getBytes(StandardCharsets.US_ASCII));
        byte[] sample = {0x21, 0x10, 0x04, 0x60, -116, 0x1c};
        // This first build only measures the box. The offset is a fixed four-byte field, so the
        // box's length does not depend on its value.
        byte[] moov = moov(sample.length, 0);
        // The sample follows ftyp, moov and the 8-byte mdat header. ftyp here is 8 + 4 + 4 + 8 =
        // 24 bytes, so the offset is 24 + moov length + 8.
        moov = moov(sample.length, ftyp.length + moov.length + 8);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The write order must be ftyp, moov, mdat, because the offset computed above assumes
            // it.
            out.write(ftyp);
            out.write(moov);
            out.write(box("mdat", sample));
        }
        return file;
    }

    /**
     * Generic, so the same helper returns a VideoModelSaved unchanged for the saved-sheet lists.
     */
    static <T extends VideoModel> T model(T model, String path, String kind) {
        model.setStr_path(path);
        model.setMimeType(kind);
        return model;
    }

    static void idle(long millis) {
        // Runs every main-looper task due within the given time, moving Robolectric's clock
        // forward by that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MediaSliderActivity slider(ArrayList<VideoModel> items, int position, boolean downloaded) {
        // The keys must match what the activity reads. The list travels as a serializable extra.
        Intent intent = new Intent().putExtra("media_list", items).putExtra("Item_position", position).putExtra("already_downloaded", downloaded);
        // setup() runs create, start and resume. The short idle then lets posted page setup
        // finish.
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
        // Items opened as already downloaded show delete and hide download.
        assertEquals(View.VISIBLE, activity.deleteButton.getVisibility());
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        // Opening the same list as not downloaded shows the download button instead.
        assertEquals(View.VISIBLE, slider(items, 0, false).downloadButton.getVisibility());
    }

    @Test
    public void imagePageShowsThePictureAndVideoPagePlaysWhileVisible() throws Exception {
        File dir = new File(StatusStorage.mediaDirectory);
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), picture(dir, "a.png").getPath(), "image"));
        items.add(model(new VideoModel(), video(dir, "c.mp4").getPath(), "video"));
        MediaSliderActivity activity = slider(items, 0, true);
        MediaPlayFragment image = (MediaPlayFragment) activity.pagerAdapter.getItem(0);
        // The picture loads asynchronously, so the test waits until the drawable is set.
        awaitMain(() -> image.photoView.getDrawable() != null);
        assertNotNull(image.photoView.getDrawable());

        MediaPlayFragment video = (MediaPlayFragment) activity.pagerAdapter.getItem(1);
        // The video page builds its player and binds it to its view, but does not start playback
        // while the page is off screen.
        assertNotNull(video.player);
        assertEquals(Uri.fromFile(new File(dir, "c.mp4")).getPath(), video.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertTrue(video.playerView.getPlayer() == video.player);
        assertFalse(video.player.getPlayWhenReady());
        // Showing the page starts playback; going back to page 0 must stop it again.
        activity.pager.setCurrentItem(1);
        awaitMain(() -> video.player.isPlaying());
        assertTrue(video.player.isPlaying());
        activity.pager.setCurrentItem(0);
        assertFalse(video.player.getPlayWhenReady());
        assertFalse(video.player.isPlaying());
        // onPause releases the player and clears the field.
        video.onPause();
        assertNull(video.player);
    }

    @Test
    public void shareSendsAFileProviderUriAndShareToMessengerTargetsIt() throws Exception {
        File dir = new File(StatusStorage.mediaDirectory);
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), new File(dir, "c.mp4").getPath(), "video"));
        new File(dir, "c.mp4").getParentFile().mkdirs();
        // An empty file is enough, since sharing only needs the file to exist.
        new File(dir, "c.mp4").createNewFile();
        MediaSliderActivity activity = slider(items, 0, true);
        // The expected URI uses authority package + ".provider" and maps the media directory to
        // saved_media.
        Uri expected = Uri.parse("content://" + activity.getPackageName() + ".provider/saved_media/c.mp4");

        activity.shareButton.performClick();
        // The general share opens a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The direct-share button skips the chooser and targets the messenger's package, with the
        // same stream URI.
        activity.shareToWhatsAppButton.performClick();
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", direct.getPackage());
        assertEquals("video/*", direct.getType());
        assertEquals(expected, direct.getParcelableExtra(Intent.EXTRA_STREAM));

        // Once the file is gone, a share tap starts no activity at all.
        new File(dir, "c.mp4").delete();
        activity.shareButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadCopiesIntoTheSaveFolderAndDeleteRemovesThePage() throws Exception {
        // A sibling of the save folder, so the download is a real copy from one directory into
        // another.
        File other = new File(StatusStorage.WA_MEDIA_DIR.getParentFile(), "elsewhere");
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), picture(other, "a.png").getPath(), "image"));
        items.add(model(new VideoModel(), picture(other, "b.png").getPath(), "image"));
        MediaSliderActivity activity = slider(items, 0, false);
        // The copy is made at once, and the loading dialog stays up until a delayed step.
        activity.downloadButton.performClick();
        assertTrue(activity.loadingDialog.isShowing());
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "a.png").exists());
        // After 2000 ms the dialog is gone and the success toast has been shown.
        idle(2000);
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());

        // With the source deleted, the next download fails before any dialog appears.
        new File(other, "b.png").delete();
        activity.pager.setCurrentItem(1);
        activity.downloadButton.performClick();
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // Idling again must not bring a late success toast that replaces the failure.
        idle(2000);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        activity.pager.setCurrentItem(0);

        // Delete removes the current page's file from disk and its page from the adapter.
        activity.deleteButton.performClick();
        assertFalse(new File(other, "a.png").exists());
        assertEquals(1, activity.pagerAdapter.getCount());
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentStatusSheetSharesAndDownloads() throws Exception {
        // The granted status folder holds s.jpg, which is reached through a document URI rather
        // than a file path.
        StatusFolder.grant("s.jpg");
        StatusStorage.WA_MEDIA_DIR.mkdirs();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(model(new VideoModel(), StatusFolder.documentUri("s.jpg").toString(), "image"));
        // The sheet receives the list both through its constructor and through its arguments
        // bundle.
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

        // Saving copies into the save folder at once; the success toast follows after 1000 ms.
        sheet.downloadLayout.performClick();
        assertTrue(new File(StatusStorage.WA_MEDIA_DIR, "s.jpg").exists());
        idle(1000);
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());

        // the status is gone by the next tap
        new File(StatusFolder.root, "s.jpg").delete();
        sheet.downloadLayout.performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // After the failed save, the progress bar is hidden again.
        assertEquals(View.GONE, sheet.progressBar.getVisibility());

        // After dismissal, no pending work may start another activity.
        sheet.dismiss();
        idle(100);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void savedSheetDeletesThePageFilesAndClosesWhenNoneIsLeft() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = picture(StatusStorage.WA_MEDIA_DIR, "a.png");
        ArrayList<VideoModelSaved> items = new ArrayList<>();
        items.add(model(new VideoModelSaved(), file.getPath(), "image"));
        items.add(model(new VideoModelSaved(), picture(StatusStorage.WA_MEDIA_DIR, "b.png").getPath(), "image"));
        // made as the system makes it again after a restart: arguments only
        MediaSliderSavedFragment sheet = new MediaSliderSavedFragment();
        Bundle args = new Bundle();
        args.putSerializable("media_list", items);
        args.putInt("mediaPosition", 0);
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), null);
        // The idle lets the sheet build its pager from the arguments before the buttons are used.
        idle(100);
        assertEquals(View.VISIBLE, sheet.deleteLayout.getVisibility());
        // The first delete removes the file and its page, leaving one page.
        sheet.deleteLayout.performClick();
        assertFalse(file.exists());
        assertEquals(1, sheet.pagerAdapter.getCount());
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
        // Deleting the last page leaves nothing to show, and the sheet removes itself once the
        // main looper runs.
        sheet.deleteLayout.performClick();
        idle(100);
        assertFalse(sheet.isAdded());
    }
}
