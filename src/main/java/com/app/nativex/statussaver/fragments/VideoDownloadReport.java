package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import java.util.ArrayList;

/**
 * Reports a video download result. An empty selection gets a hint toast; otherwise the count
 * appears in a toast and the completion dialog. It must run on the main thread,
 * and does nothing once the fragment has left its activity.
 */
class VideoDownloadReport implements Runnable {
   public ArrayList selected;
   public WhatsappRecentVideosFragmentNew fragment;

   public void run() {
      if (!fragment.isAdded()) {
         return;
      }
      if (this.selected.size() < 1) {
         Toast.makeText(fragment.getActivity(), "Select videos to download", Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(fragment.getActivity(), " " + this.selected.size() + " videos downloaded", Toast.LENGTH_SHORT).show();
         fragment.activity.showActionCompleteDialog(" " + this.selected.size() + " videos downloaded");
      }

   }
}
