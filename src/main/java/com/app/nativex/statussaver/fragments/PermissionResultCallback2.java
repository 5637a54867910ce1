/*
 * Receives a map of permission results for the recent-videos fragment, tells its adapter whether
 * every permission was granted, and shows a long toast with the granted or denied message. As a
 * listener-set event, the same class calls V() on each item it is invoked with.
 */
package com.app.nativex.statussaver.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import com.google.android.exoplayer2.util.ListenerSet;
import androidx.fragment.app.FragmentActivity;

import app.statussaver.ui.VideosAdapter;

import com.app.nativex.statussaver.R;

import java.util.Iterator;
import java.util.Map;

public final class PermissionResultCallback2 implements ActivityResultCallback, ListenerSet.Event {
    public final Object target;

    public PermissionResultCallback2(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object item) {
        ((b5.b_2) item).V();
    }

    @Override
    public final void onActivityResult(Object result) {
        // The target must be a WhatsappRecentVideosFragment, or this cast throws
        // ClassCastException.
        WhatsappRecentVideosFragment fragment = (WhatsappRecentVideosFragment) this.target;
        Map results = (Map) result;
        Iterator iterator = results.values().iterator();
        // true only if every requested permission was granted
        boolean allGranted;
        // The loop stops at the first false: for values {true, false, true} it reads true, then
        // false, and exits with allGranted false. An empty map leaves it true.
        for (allGranted = true; iterator.hasNext() && allGranted; allGranted = (Boolean) iterator.next()) {}
        VideosAdapter adapter = fragment.adapter;
        FragmentActivity activity;
        Resources resources;
        int messageId;
        if (allGranted) {
            // The adapter is told the outcome before the toast is shown, on both paths.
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
