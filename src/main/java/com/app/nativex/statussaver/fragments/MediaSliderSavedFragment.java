/*
 * Shows saved status media in a bottom sheet as swipeable pages, one MediaPlaySavedFragment per
 * item in a ViewPager, with buttons acting on the page in view. onViewCreated reads "media_list"
 * and "mediaPosition" from the arguments, builds the pages in list order and wires the buttons.
 * Every button uses pager.getCurrentItem() as an index into mediaList, so the list and the
 * adapter's pages must stay in the same order. Delete keeps that order by removing from both at
 * the same index. On dismiss, unless "ispurchased" is set, the interstitial from
 * InterstitialLoader is shown or loaded.
 */
package com.app.nativex.statussaver.fragments;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.statussaver.ui.FragmentTabsAdapter;
import fileio.FileCopier;
import app.saver.InterstitialLoader;
import app.saver.MediaSharer;
import app.saver.PackageChecker;
import app.saver.PreferenceStore;
import app.saver.ToastHelper;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModelSaved;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class MediaSliderSavedFragment extends BottomSheetDialogFragment {

    /**
     * The four button rows; at the end of onViewCreated the download row is hidden and the delete
     * row shown.
     */
    public LinearLayout shareLayout, downloadLayout, deleteLayout, shareToWhatsAppLayout;
    public Dialog loadingDialog;
    public ViewPager pager;
    public FragmentTabsAdapter pagerAdapter;
    public ArrayList<VideoModelSaved> mediaList;
    public int mediaPosition;
    public Activity activity;

    public static final int INITIAL_POSITION = 0;

    /**
     * Saves go into this directory; download appends the file name to it to find the copy it
     * scans.
     */
    public String saveDirectory = PackageChecker.basePath + "/";

    /**
     * onViewCreated overwrites these values from getArguments(), so the caller must also set an
     * arguments bundle; without one, getArguments() returns null and onViewCreated throws.
     */
    public MediaSliderSavedFragment (ArrayList<VideoModelSaved> mediaList, int mediaPosition, Activity activity) {
        this.mediaList = mediaList;
        this.mediaPosition = mediaPosition;
        this.activity = activity;
    }

    /**
     * Leaves activity to onViewCreated, as when the system recreates the sheet.
     */
    public MediaSliderSavedFragment () {
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slider, container, false);
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener is attached before the dialog is returned, so it is in place on the first
        // show.
        dialog.setOnShowListener(new SheetShowListener(dialog));
        return dialog;
    }

    @Override
    public void onViewCreated (View rootView, Bundle savedInstanceState) {

        new ArrayList<VideoModelSaved>();
        // Every click handler and the loading dialog use activity.
        this.activity = getActivity();
        this.pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());

        // A missing "media_list" key gives null here, and the loop below then throws
        // NullPointerException.
        this.mediaList = (ArrayList<VideoModelSaved>) getArguments().getSerializable("media_list");
        // A missing key yields 0, the first page.
        this.mediaPosition = getArguments().getInt("mediaPosition");
        getArguments().getBoolean("alreadyDownloaded");


        // actualIndex counts pages, while the title comes from indexOf, which returns the first
        // equal element; with items [A, B, A] where both A's are equal, the titles are "0", "1",
        // "0".
        int actualIndex = 0;
        for (VideoModelSaved media: this.mediaList) {
            int index = this.mediaList.indexOf(media);

            VideoModelSaved mediaz = this.mediaList.get(index);

                Fragment fragment = new MediaPlaySavedFragment();
                Bundle args = new Bundle();
                args.putParcelable("media_item", mediaz);
                fragment.setArguments(args);
                // This static field is set on every pass, so after the loop it holds the last
                // index (2 for three items), not the page being shown.
                MediaPlaySavedFragment.position = actualIndex;

                this.pagerAdapter.addFragment(fragment, String.valueOf(index));
                actualIndex++;
        }

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        ImageView iv_share = (ImageView) rootView.findViewById(R.id.iv_share);
        ImageView iv_share_to_wa = (ImageView) rootView.findViewById(R.id.iv_share_to_wa);
        ImageView iv_download = (ImageView) rootView.findViewById(R.id.iv_download);
        ImageView iv_delete = (ImageView) rootView.findViewById(R.id.iv_delete);

        shareLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_share);
        downloadLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_download);
        deleteLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_delete);
        shareToWhatsAppLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_share_to_wa);

        pager.setAdapter(this.pagerAdapter);
        // Must follow setAdapter, since before it the pager has no pages; ViewPager clamps an
        // out-of-range position to the nearest valid page.
        pager.setCurrentItem(mediaPosition);

        // Passes the file's FileProvider uri, as Share does. Nothing happens if the file is gone,
        // and any exception shows a toast.
        shareToWhatsAppLayout.setOnClickListener(v -> {
            // Valid only while the page order equals mediaList order, as built by the loop above.
            int currentPosition = pager.getCurrentItem();
            VideoModelSaved media = this.mediaList.get(currentPosition);
            String videoPath = media.getStr_path();
           Intent mediaShareIntent = new Intent(Intent.ACTION_SEND);

            File videoFile = new File(videoPath);
            if (videoFile.exists()) {

                // The authority must match the app's declared FileProvider; this uri is built
                // outside the try, so an exception from getUriForFile is not caught here.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", videoFile);

                try {

                    mediaShareIntent.setType(media.getMimeType());

                    boolean isVideo = media.getMimeType().contains("video");
                    boolean isImage = media.getMimeType().contains("image");

                    MediaSharer.shareToWhatsApp(activity, uri, isVideo);

                } catch (Exception ex) {

                    ToastHelper.showToast(activity, getResources().getString(R.string.something_went_wrong));
                }
            }
        });

        // Shares the current file through MediaSharer.share; only ActivityNotFoundException is
        // caught and turned into a toast.
        shareLayout.setOnClickListener(v -> {

            int currentPosition = pager.getCurrentItem();
            VideoModelSaved media = this.mediaList.get(currentPosition);
            String videoPath = media.getStr_path();
            Intent mediaShareIntent = new Intent(Intent.ACTION_SEND);

            File videoFile = new File(videoPath);
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".provider", videoFile);
            if (videoFile.exists()) {

                try {

                    mediaShareIntent.setType(media.getMimeType());

                    boolean isVideo = media.getMimeType().contains("video");
                    boolean isImage = media.getMimeType().contains("image");

                    MediaSharer.share(activity, uri,isVideo);

                } catch (ActivityNotFoundException ex) {
                    ToastHelper.showToast(activity, getResources().getString(R.string.something_went_wrong));
                }
            }
        });

        downloadLayout.setOnClickListener(v -> {

            // The dialog is dismissed by the delayed task below after a fixed 2000 ms, regardless
            // of how long the copy or the scan takes.
            getLoadingDialog().show();

            int currentPosition = pager.getCurrentItem();
            VideoModelSaved media = this.mediaList.get(currentPosition);

            String videoPath = media.getStr_path();
            // Takes the text after the last '/', so "/a/b/x.mp4" gives "x.mp4"; a path with no '/'
            // gives -1 + 1 = 0 and the whole path.
            String videoName = videoPath.substring(videoPath.lastIndexOf("/") + 1);

            File source = new File(videoPath);
            File destination = new File(saveDirectory);


            try {
                // An IOException is only printed; the scan and the success toast still run
                // afterwards.
                FileCopier.copyFile(source, destination);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The path assumes the copy is placed in saveDirectory under its original name.
            File file = new File(saveDirectory + videoName);


            String mimeType = "image/*";
            if (media.getStr_path().toString().endsWith(".mp4")) {
                mimeType = "video/*";
            }

            // The scan adds the file to the media store so galleries can list it; both callbacks
            // are left empty.
            MediaScannerConnection.scanFile(activity,
                    new String[]{file.getAbsolutePath()}, new String[]{mimeType},

                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                        }
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            // A Handler created without a looper uses the looper of the current thread, which here
            // is the main thread running the click.
            new Handler().postDelayed(() -> {

                getLoadingDialog().dismiss();
                Toast.makeText(activity, getResources().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
            }, 2000);

        });

        // The file is deleted first, then the same index is removed from mediaList and from the
        // adapter, so pages and list stay aligned.
        deleteLayout.setOnClickListener(v -> {

            int currentPosition = pager.getCurrentItem();
            String videoPath = this.mediaList.get(currentPosition).getStr_path();

            File videoFile = new File(videoPath);
            if (videoFile.exists()) {

                videoFile.delete();

                mediaList.remove(currentPosition);
                // Nothing has moved the pager since currentPosition was read, so this is the same
                // index.
                pagerAdapter.removeFragment(pager.getCurrentItem());
                // Without this call the ViewPager would keep its old page count.
                pagerAdapter.notifyDataSetChanged();

                Toast.makeText(activity, getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                // With nothing left to show, the sheet closes.
                if (mediaList.isEmpty()) {
                    dismiss();
                }
            }
        });

        downloadLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Built once on first use and reused afterwards; it inflates with this.activity, so it needs
     * onViewCreated to have run. Because it is cancelable, the back key can close it before the
     * delayed dismiss.
     */
    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            View v = LayoutInflater.from(this.activity).inflate(R.layout.layout_please_wait, null);
            loadingDialog = new Dialog(this.activity, R.style.LoadingDialog);
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;
    }

    /**
     * Ad errors are caught and printed, so super.onDismiss still runs.
     */
    @Override
    public final void onDismiss (DialogInterface dialog) {
        if (!PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
            InterstitialLoader.getInstance();
            l7.a_2 interstitialAd = InterstitialLoader.interstitialAd;
            Objects.requireNonNull(MyApp.instance);
            try {
                if (interstitialAd != null) {
                    interstitialAd.d(activity);
                    Objects.requireNonNull(MyApp.instance);
                } else {
                    InterstitialLoader.loadInterstitial(activity);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory cache once the sheet is destroyed, using the activity set in
        // onViewCreated.
        Glide.get(activity).clearMemory();
    }
}
