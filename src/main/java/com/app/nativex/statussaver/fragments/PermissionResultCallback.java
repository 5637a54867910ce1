/*
 * Holds one host object and acts in one of two roles, depending on which method is called. As a
 * permission-result callback, it treats the host as WhatsappRecentVideosFragment: it checks
 * whether every requested permission was granted, updates the fragment and shows a toast. As a
 * listener-set event, it treats the host as the event's owner and passes that owner's playlist
 * metadata to each Player.Listener.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import com.app.nativex.statussaver.R;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback, ListenerSet.Event {


    @Override
    public void onActivityResult(Object obj) {
        WhatsappRecentVideosFragment fragment = (WhatsappRecentVideosFragment) this.host;
        // Starts as true and becomes false at the first denied permission. An empty result map
        // therefore counts as all granted.
        boolean all=true;
        for (boolean b : ((Map<String, Boolean>) obj).values())
            if (b)
                continue;
            else {
                all = false;
                break;
            }
        int mToast;
        if (all) {
            fragment.saveSelected();
            WhatsappRecentVideosFragment.reloadListener.reload();
            fragment.adapter.onRefreshRequested(Boolean.TRUE);
            mToast=R.string.permissiion_granted;
        }else {
                fragment.adapter.onRefreshRequested(Boolean.FALSE);
                mToast = R.string.permission_denied;
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(mToast), Toast.LENGTH_LONG).show();
    }

    @Override
    public void invoke(Object listener) {
        // The cast only works when this object was built with that owner type as its host. Calling
        // this method on an object that holds a fragment throws ClassCastException.
        a5.m0_2.b_2 owner = (a5.m0_2.b_2) this.host;
        ((Player.Listener) listener).onPlaylistMetadataChanged(owner.this$0.playlistMetadata);
    }

    public final Object host;

    public PermissionResultCallback(Object h) {
        host = h;
    }
}
