/*
 * Builds the list behind a recent-status screen. It loads the fragment's status files, sorts them
 * newest first and wraps each matching file in a VideoModel. It then hands control back through
 * the fragment's handler. The fragment's videoModels and file list are replaced and filled here,
 * and the result task reads them after the post. That task is posted even when loading throws, so
 * it runs with whatever models were added before the failure.
 */
package com.app.nativex.statussaver.fragments;

import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;

import app.saver.StatusStorage;


import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Loads status files off the UI thread. Kind 0 fills the images fragment's videoModels, and any
 * other kind fills the videos fragment's videoModels. The result step is then posted to the
 * fragment's handler.
 */
public final class MediaLoaderTask implements Runnable {
    /**
     * The fragment must match kind. Otherwise the cast in run throws ClassCastException before any
     * loading or posting happens.
     */
    public final int kind;
    public final Fragment fragment;

    @Override
    public void run() {
        int i = kind;
        if (i == 0) {
            WhatsappRecentImagesFragment f = (WhatsappRecentImagesFragment)fragment;
            try {
                // A fresh list is set before loading, so a reload never appends to models from an
                // earlier pass.
                f.videoModels = new ArrayList<>();
                f.uriFiles = f.loadStatusFiles();
                if (f.uriFiles.size() > 0) {
                    // Descending lastModified puts the newest status first: for times 100, 300 and
                    // 200, the order becomes 300, 200, 100.
                    f.uriFiles.sort(Comparator.comparingLong(UriFileModel::getLastModified).reversed());
                }
                for (int i1 = 0; i1 < f.uriFiles.size(); i1++) {
                    UriFileModel statusFile = f.uriFiles.get(i1);
                    VideoModel model = new VideoModel();
                    // The extension test runs on a file URI built from the content URI string. The
                    // test is case-sensitive, so a name ending in .JPG is skipped.
                    File toSaveFile = new File(statusFile.getUri().toString());
                    String statusDisplayName = statusFile.getFile().getName();
                    // The model is marked as downloaded when a file with the same display name
                    // already exists under mediaDirectory. The path is joined by plain string
                    // concatenation.
                    boolean isDownloaded = (new File(StatusStorage.mediaDirectory + statusDisplayName)).exists();
                    if (Uri.fromFile(toSaveFile).toString().endsWith(".png") || Uri.fromFile(toSaveFile).toString().endsWith(".jpeg") || Uri.fromFile(toSaveFile).toString().endsWith(".jpg")) {
                        model.setMimeType("image");
                        model.setSelected(false);
                        model.setMultiselectMode(f.multiselectMode);
                        model.setStr_path(statusFile.getUri().toString());
                        model.setStr_thumb("");
                        model.setDuration(0);
                        // The id is the index in the sorted file list, not in videoModels, so
                        // skipped files leave gaps: for a.jpg, b.mp4 and c.png, the ids are 0 and
                        // 2.
                        model.setId(i1);
                        model.setDownloaded(isDownloaded);
                        f.videoModels.add(model);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            f.handler.post(new RecentImagesLoadedTask(f));
        } else {
            Fragment f = fragment;
            WhatsappRecentVideosFragment whatsappRecentVideosFragmentNew = (WhatsappRecentVideosFragment)f;
            try {
                whatsappRecentVideosFragmentNew.videoModels = new ArrayList<>();
                whatsappRecentVideosFragmentNew.files = whatsappRecentVideosFragmentNew.loadFiles();
                if (whatsappRecentVideosFragmentNew.files.size() > 0) {
                    whatsappRecentVideosFragmentNew.files.sort(Comparator.comparingLong(UriFileModel::getLastModified).reversed());
                }
                for (int i1 = 0; i1 < whatsappRecentVideosFragmentNew.files.size(); i1++) {
                    UriFileModel statusFile = whatsappRecentVideosFragmentNew.files.get(i1);
                    VideoModel model = new VideoModel();
                    File toSaveFile = new File(statusFile.getUri().toString());
                    // Only names ending in .mp4 or .gif become video models. Unlike the image
                    // branch, this branch does not set the downloaded flag.
                    if (Uri.fromFile(toSaveFile).toString().endsWith(".mp4") || Uri.fromFile(toSaveFile).toString().endsWith(".gif")) {
                        model.setMimeType("video");
                        model.setSelected(false);
                        model.setMultiselectMode(whatsappRecentVideosFragmentNew.multiselectMode);
                        model.setStr_path(statusFile.getUri().toString().toString());
                        model.setStr_thumb("");
                        model.setDuration(0);
                        model.setId(i1);
                        whatsappRecentVideosFragmentNew.videoModels.add(model);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            whatsappRecentVideosFragmentNew.handler.post(new RecentVideosLoadedTask(whatsappRecentVideosFragmentNew));
        }
    }

    public MediaLoaderTask(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
