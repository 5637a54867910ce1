/*
 * Adapter with three unrelated roles; each method casts owner to the type it needs. It sets vsync
 * timing on a video.FrameTimingHelper from the display refresh rate. It handles a permission
 * result for WhatsappRecentVideosFragmentNew by saving the selected videos. As an event store
 * function, it records cursor rows as dropped. Each method must only be used with its matching
 * owner, or the cast throws ClassCastException.
 */
package com.app.nativex.statussaver.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModel;

import app.saver.MediaFileUtils;
import app.saver.PackageChecker;
import app.saver.StatusStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class VideoCallbackAdapter implements androidx.activity.result.ActivityResultCallback, persistence.EventStore.Function, video.FrameTimingHelper.DisplayHelper.Listener {
    public final Object owner;

    public VideoCallbackAdapter(Object obj) {
        this.owner = obj;
    }

    @Override // video.FrameTimingHelper.DisplayHelper.Listener
    public final void updateRefreshRate(Display display) {
        video.FrameTimingHelper helper = (video.FrameTimingHelper) this.owner;
        if (display != null) {
            // The frame period in nanoseconds is one billion divided by the refresh rate,
            // truncated; the offset is 80 percent of it in integer math. At 60 Hz, these are
            // 16666666 ns and 13333332 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            helper.vsyncDurationNs = refreshRate;
            helper.vsyncOffsetNs = (refreshRate * 80) / 100;
        } else {
            // Without a display, both fields get the same large negative value instead of a
            // computed one.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        WhatsappRecentVideosFragmentNew whatsappRecentVideosFragmentNew = (WhatsappRecentVideosFragmentNew)this.owner;
        Map map = (Map)obj;
        Objects.requireNonNull(whatsappRecentVideosFragmentNew);
        // The result map's values are grant flags. The loop stops at the first false, so saving
        // proceeds only if all were granted or the map is empty.
        Iterator it = map.values().iterator();
        boolean flag = true;
        while (it.hasNext() && flag) {
            flag = (Boolean) it.next();
        }
        if (flag) {
            // Collects the selected models, which are later handed to the report task.
            ArrayList arrayList = new ArrayList();
            try {
                int failed = 0;
                // Only selected models are saved. A failure while saving one item is counted and
                // the loop moves on to the next.
                for (VideoModel model : whatsappRecentVideosFragmentNew.videoModels) {
                    if (model.isSelected()) {
                        arrayList.add(model);
                        whatsappRecentVideosFragmentNew.getActivity();
                        PackageChecker.check();
                        String str_path = model.getStr_path();
                        str_path.substring(str_path.lastIndexOf("/") + 1);
                        new File(str_path);
                        new File(StatusStorage.mediaDirectory);
                        try {
                            Uri parse = Uri.parse(str_path);
                            // The string from str_path is parsed as a URI and passed to
                            // saveDocument. A false return adds to failed, while an exception is
                            // only printed.
                            if (!MediaFileUtils.saveDocument(whatsappRecentVideosFragmentNew.getActivity(), parse)) {
                                failed++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A failed save is said at once; otherwise the result follows a second later.
                if (failed > 0) {
                    Toast.makeText(whatsappRecentVideosFragmentNew.getActivity(), whatsappRecentVideosFragmentNew.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    // The report runs 1000 ms later on the fragment's handler with the list of
                    // selected models.
                    VideoDownloadReport report = new VideoDownloadReport();
                    report.selected = arrayList;
                    report.fragment = whatsappRecentVideosFragmentNew;
                    whatsappRecentVideosFragmentNew.handler.postDelayed(report, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a granted result, the permission view is refreshed whatever the save outcome.
            whatsappRecentVideosFragmentNew.refreshPermissionView();
        } else {
            // On denial, the adapter gets startDownload(false) and a long permission-denied toast
            // is shown; nothing is saved.
            whatsappRecentVideosFragmentNew.adapter.startDownload(Boolean.FALSE);
            Toast.makeText(whatsappRecentVideosFragmentNew.getActivity(), whatsappRecentVideosFragmentNew.getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final Object apply(Object obj) {
        persistence.EventStore store = (persistence.EventStore)this.owner;
        Cursor cursor = (Cursor)obj;
        Objects.requireNonNull(store);
        // Each remaining row is read with column 0 as an int id and column 1 as a string, and is
        // recorded as dropped for reaching the retry limit. The method always returns null.
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getInt(0), metrics.DropRecord.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }
}
