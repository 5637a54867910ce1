/*
 * Handles a permission request result for the saved fragment. When every permission is granted, it
 * shows the list and loads saved files; otherwise it shows a permission-denied toast.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;
import android.widget.Toast;

import com.app.nativex.statussaver.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class SavedPermissionResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final WhatsappSavedFragment fragment;

    public SavedPermissionResultCallback(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        WhatsappSavedFragment f = fragment;
        Map map = (Map)obj;
        Objects.requireNonNull(f);
        Iterator it = map.values().iterator();
        boolean flag = true;

        // The loop stops at the first false value, so flag ends true only if all permissions are
        // granted: {A: true, B: false} gives false, and an empty map leaves flag true.
        while(it.hasNext() && flag) {
            flag = (Boolean) it.next();
        }

        if (flag) {
            f.permissionLayout.setVisibility(View.GONE);
            f.swipeRefresh.setVisibility(View.VISIBLE);
            f.loadSavedFiles();
        } else {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
        }
    }
}
