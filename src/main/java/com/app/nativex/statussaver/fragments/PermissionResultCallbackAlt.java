/*
 * Turns a permission-result map into one granted-or-denied decision and passes it to the adapter
 * of the recent-images or recent-videos fragment. It then shows a long toast with the matching
 * message. The target is held untyped and resolved only when a result arrives, so one callback
 * class serves both fragments.
 */
package com.app.nativex.statussaver.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import com.google.android.exoplayer2.util.ListenerSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.statussaver.ui.VideosAdapter;

import com.app.nativex.statussaver.R;

import java.util.Iterator;
import java.util.Map;

/**
 * Same permission handling as PermissionResultCallback2; only invoke() calls a different
 * method on the item.
 */
public final class PermissionResultCallbackAlt implements ActivityResultCallback, ListenerSet.Event {

    /**
     * Held as Object so either fragment type can be stored; the type is checked only in
     * onActivityResult.
     */
    public final Object target;

    public PermissionResultCallbackAlt(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object item) {
        ((b5.b_2) item).M();
    }

    @Override
    public final void onActivityResult(Object result) {
        Fragment fragment = (Fragment) this.target;
        Map results = (Map) result;
        Iterator iterator = results.values().iterator();
        // true only if every requested permission was granted
        boolean allGranted;
        // Values {true, true} leave allGranted true after both are read; the first false value
        // ends the loop, so later entries are not read.
        for (allGranted = true; iterator.hasNext() && allGranted; allGranted = (Boolean) iterator.next()) {}
        // Only the images fragment is tested for; any other target is cast to the videos fragment,
        // so a Fragment of a third type throws ClassCastException here.
        VideosAdapter adapter = fragment instanceof WhatsappRecentImagesFragment ? ((WhatsappRecentImagesFragment) fragment).adapter : ((WhatsappRecentVideosFragment) fragment).adapter;
        FragmentActivity activity;
        Resources resources;
        int messageId;
        if (allGranted) {
            adapter.startDownload(Boolean.TRUE);
            activity = fragment.getActivity();
            resources = fragment.getResources();
            messageId = R.string.permissiion_granted;
        } else {
            adapter.startDownload(Boolean.FALSE);
            activity = fragment.getActivity();
            resources = fragment.getResources();
            messageId = R.string.permission_denied;
        }
        Toast.makeText(activity, resources.getString(messageId), Toast.LENGTH_LONG).show();
    }
}
