/*
 * A package-private media scan callback; onScanCompleted ignores both the path and the uri it
 * receives.
 */
package com.app.nativex.statussaver.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Any completed scan delivered here ends in a NullPointerException.
 */
class SavedScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        throw null;
    }
}
