/*
 * Receives MediaScannerConnection scan-completion callbacks, which carry the scanned file path and
 * its content URI.
 */
package com.app.nativex.statussaver.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        throw null;
    }
}
