/*
 * Shows a swipeable pager over a list of status media passed in the launching intent, and acts on
 * the current page: share, share to WhatsApp, save a copy, or delete. onCreate reads the start
 * position, the already_downloaded flag and the serialized list, builds one MediaPlayFragment per
 * item, and then wires the buttons. Each handler finds its item through pager.getCurrentItem(), so
 * mediaList and the adapter's fragments must stay in the same order. The flag shows either
 * Download or Delete. A single lazily built loading dialog covers the save action.
 */
package com.app.nativex.statussaver;

import strings.PathJoiner;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.saver.MediaSharer;
import app.saver.PackageChecker;
import app.saver.ToastHelper;
import app.statussaver.ui.FragmentTabsAdapter;

import com.app.nativex.statussaver.fragments.MediaPlayFragment;
import com.app.nativex.statussaver.models.VideoModel;
import com.bumptech.glide.Glide;

import fileio.FileCopier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MediaSliderActivity extends AppCompatActivity {

    /**
     * Page to show first, taken from the "Item_position" extra. A missing key reads as 0.
     */
    public int itemPosition;
    public ArrayList<VideoModel> mediaList;
    public FragmentTabsAdapter pagerAdapter;
    public ViewPager pager;
    public Dialog loadingDialog;
    /**
     * True when the list shows files that were already saved. It swaps the Download button for
     * Delete.
     */
    public boolean alreadyDownloaded;
    public ImageView shareButton, shareToWhatsAppButton, downloadButton, deleteButton;
    /**
     * Ends with "/" so that the file name can be joined to it when the saved path is built for the
     * scan.
     */
    public String saveFolderPath = PackageChecker.basePath + "/";

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider);
        mediaList = new ArrayList<>();
        // getExtras() must not be null here; without extras the getInt call below throws.
        Bundle extras = getIntent().getExtras();
        itemPosition = extras.getInt("Item_position");
        alreadyDownloaded = extras.getBoolean("already_downloaded");
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        int currentIndex = 0;
        // Replaces the empty list created above. The extra must hold an ArrayList of VideoModel,
        // or the cast fails; a null list throws in the loop.
        mediaList = (ArrayList<VideoModel>) getIntent().getSerializableExtra("media_list");
        for (VideoModel item : mediaList) {
            int indexInList = mediaList.indexOf(item);
            // currentIndex follows the loop position, so the fragment for item i gets position i.
            // The page title is the item's indexOf value.
            MediaPlayFragment fragment = MediaPlayFragment.newInstance(mediaList.get(indexInList), currentIndex);
            pagerAdapter.addFragment(fragment, String.valueOf(indexInList));
            currentIndex++;
        }
        pager = findViewById(R.id.pager);
        shareButton = findViewById(R.id.iv_share);
        shareToWhatsAppButton = findViewById(R.id.iv_share_to_wa);
        downloadButton = findViewById(R.id.iv_download);
        deleteButton = findViewById(R.id.iv_delete);
        // The adapter is set before setCurrentItem, so the start position refers to pages that
        // exist.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(itemPosition);
        // Shares the file's FileProvider Uri, as Share does. Nothing happens if the file no longer
        // exists.
        shareToWhatsAppButton.setOnClickListener(v -> {
            int getPageIndex = pager.getCurrentItem();
            VideoModel videoModel = mediaList.get(getPageIndex);
            String filePath = videoModel.getStr_path();
            Intent sendIntent = new Intent("android.intent.action.SEND");
            File mediaFile = new File(filePath);
            if (mediaFile.exists()) {
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app. getUriForFile throws IllegalArgumentException for a file
                // outside its configured paths.
                Uri mediaUri = FileProvider.getUriForFile(MediaSliderActivity.this, getApplicationContext().getPackageName() + ".provider", mediaFile);
                try {
                    sendIntent.setType(videoModel.getMimeType());
                    boolean isVideo = false;
                    // isVideo is true only when the MIME type contains "video". Every other type,
                    // image or not, leaves it false.
                    if (videoModel.getMimeType().contains("video")) isVideo = true;
                    else if (videoModel.getMimeType().contains("image")) isVideo = false;
                    MediaSharer.shareToWhatsApp(MediaSliderActivity.this, mediaUri, isVideo);
                } catch (Exception e) {
                    ToastHelper.showToast(MediaSliderActivity.this, getResources().getString(R.string.something_went_wrong));
                }
            }
        });
        shareButton.setOnClickListener(v -> {
            int getPageIndex = pager.getCurrentItem();
            VideoModel videoModel = mediaList.get(getPageIndex);
            String path = videoModel.getStr_path();
            Intent sendIntent = new Intent("android.intent.action.SEND");
            File mediaFile = new File(path);
            // Unlike the WhatsApp handler, this builds the Uri before the existence check and
            // outside the try. Only ActivityNotFoundException is caught below.
            Uri mediaUri = FileProvider.getUriForFile(MediaSliderActivity.this, getApplicationContext().getPackageName() + ".provider", mediaFile);
            if (mediaFile.exists()) {
                try {
                    sendIntent.setType(videoModel.getMimeType());
                    boolean isVideo = false;
                    if (videoModel.getMimeType().contains("video")) isVideo = true;
                    else if (videoModel.getMimeType().contains("image")) isVideo = false;
                    MediaSharer.share(MediaSliderActivity.this, mediaUri, isVideo);
                } catch (ActivityNotFoundException e) {
                    ToastHelper.showToast(MediaSliderActivity.this, getResources().getString(R.string.something_went_wrong));
                }
            }
        });
        downloadButton.setOnClickListener(v -> {
            // After a copy the dialog stays up for a fixed 2000 ms and then the saved toast shows.
            // Neither waits for the scan.
            getProgressDialog().show();
            int getPageIndex = pager.getCurrentItem();
            VideoModel videoModel = mediaList.get(getPageIndex);
            String filePath = videoModel.getStr_path();
            // Takes the text after the last "/": "/a/b/x.mp4" gives "x.mp4". With no "/",
            // lastIndexOf returns -1, so the whole path is used.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            File mediaFile = new File(filePath);
            File saveMediaFile = new File(saveFolderPath);
            try {
                // The destination passed is the save folder, not a file. An IOException closes the
                // dialog and says so, with no scan.
                FileCopier.copyFile(mediaFile, saveMediaFile);
            } catch (IOException e) {
                e.printStackTrace();
                getProgressDialog().dismiss();
                ToastHelper.showToast(MediaSliderActivity.this, getResources().getString(R.string.something_went_wrong));
                return;
            }
            // Rebuilt from saveFolderPath and fileName to point at the copy, for example "/base/"
            // and "x.mp4". This path is what gets scanned.
            saveMediaFile = new File(PathJoiner.join(new StringBuilder(), saveFolderPath, fileName));
            String mediaMimeType = videoModel.getStr_path().toString().endsWith(".mp4") ? "video/*" : "image/*";
            MediaScannerConnection.scanFile(MediaSliderActivity.this, new String[]{saveMediaFile.getAbsolutePath()}, new String[]{mediaMimeType}, new MediaScanListener());
            // The Handler binds to the current thread's looper, here the main thread of the click,
            // so the dismiss and toast run on the UI thread.
            new Handler().postDelayed(() -> {
                getProgressDialog().dismiss();
                Toast.makeText(MediaSliderActivity.this, getResources().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
            }, 2000);
        });
        // Deletes only when the file still exists. The list entry and the fragment are removed at
        // the same index, so later pages keep their item. When the file is missing, nothing
        // changes.
        deleteButton.setOnClickListener(v -> {
            int getPageIndex = pager.getCurrentItem();
            VideoModel videoModel = mediaList.get(getPageIndex);
            String filePath = videoModel.getStr_path();
            File mediaFile = new File(filePath);
            if (mediaFile.exists()) {
                mediaFile.delete();
                mediaList.remove(getPageIndex);
                pagerAdapter.removeFragment(pager.getCurrentItem());
                pagerAdapter.notifyDataSetChanged();
                Toast.makeText(MediaSliderActivity.this, getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
            }
        });
        // Exactly one of Download and Delete is visible, chosen by the already_downloaded extra.
        if (alreadyDownloaded) {
            downloadButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache for the whole app, not only for this screen's images.
        Glide.get(this).clearMemory();
    }

    @Override
    public final boolean onKeyDown(int keycode, KeyEvent e) {
        // The event is still passed on to the default handling.
        if (keycode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keycode, e);
    }

    /**
     * Built once and then reused, so the show and both dismiss calls in the save handler act on
     * the same dialog. It is cancelable, so Back can close it.
     */
    public final Dialog getProgressDialog() {
        if (loadingDialog == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_please_wait, null);
            loadingDialog = new Dialog(this, R.style.LoadingDialog);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;
    }

}
