/*
 * Receives the media scanner's callback, with the file's path and content URI, once a scan of that
 * file completes.
 */
package com.app.nativex.statussaver.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

   @Override
   public void onScanCompleted(String path, Uri uri) {
      throw null;
   }
}
