/*
 * Receives media scanner callbacks for the slider's save action; both callbacks are empty, so scan
 * results are ignored.
 */
package com.app.nativex.statussaver;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    @Override
    public final void onMediaScannerConnected() {

    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {

    }
}
