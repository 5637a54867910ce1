/*
 * Handles a tap on a video row's download button. It first records the row and its video on the
 * adapter, so VideosAdapter.startDownload can later work on the same pair. Without read access to
 * a fixed Download tree URI it asks the adapter's downloadHelper for access; with access it saves
 * at once, showing progress, then on success notifies the static callback, schedules the complete
 * state and opens a SaveDialog.
 */
package app.statussaver.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModel;

import app.saver.MediaFileUtils;
import app.saver.PackageChecker;
import app.dialogs.SaveDialog;

import java.util.Objects;

public final class DownloadClickListener implements View.OnClickListener {
    public final VideoModel model;
    public final VideosAdapter.VideoViewHolder holder;
    public final VideosAdapter adapter;

    @Override
    public final void onClick(View it) {
        // These writes come before the access request because startDownload reads holder and model
        // and has no other way to learn which row was tapped.
        this.adapter.holder = this.holder;
        this.adapter.model = this.model;
        // without access to the download folder, ask for it first
        if (this.adapter.activity.checkUriPermission(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA"), Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            // On Android 11 and above a failing access request is printed instead of ending the
            // tap with an exception; below it any exception propagates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    this.adapter.downloadHelper.requestAccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.adapter.downloadHelper.requestAccess();
            }
        } else {
            VideosAdapter.VideoViewHolder v = this.holder;
            Objects.requireNonNull(this.adapter);
            v.downloadButton.setVisibility(View.GONE);
            v.progressView.setVisibility(View.VISIBLE);
            v.completeView.setVisibility(View.GONE);

            PackageChecker.check();
            final String pathFile=this.model.getStr_path();
            boolean saved = false;
            try {
                // The stored path is parsed as a URI and passed to saveDocument with the
                // application instance; a parse or save exception counts as a failed save.
                final Uri fileUri = Uri.parse(pathFile);
                // A failed save puts the row back to its download button and says so; onDone, the
                // complete state and the dialog follow only a save.
                saved = MediaFileUtils.saveDocument(MyApp.instance, fileUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!saved) {
                v.downloadButton.setVisibility(View.VISIBLE);
                v.progressView.setVisibility(View.GONE);
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            // callback is static, so it must be set before any save succeeds here.
            VideosAdapter.callback.onDone();
            // After 1000 ms the row shows complete.
            new Handler().postDelayed(new DelayedHideRunnable(this.adapter, this.holder), 1000);
            new SaveDialog(adapter.activity, pathFile).show();

        }
    }

    public DownloadClickListener(VideosAdapter adapter_, VideosAdapter.VideoViewHolder holder_, VideoModel model_) {
        this.adapter = adapter_;
        this.holder = holder_;
        this.model = model_;
    }
}
