/*
 * Shows status media as rows with a thumbnail, an optional duration badge, selection marks and a
 * three-state download control: button, progress, complete. Each bind picks the control state from
 * the model's downloaded flag and attaches a DownloadClickListener and a ViewMediaClickListener. A
 * download tap stores the tapped holder and model in this adapter; startDownload, called with
 * true, then saves that item and moves the row from progress to complete through a delayed
 * DelayedHideRunnable. Each successful save also calls the static callback shared by all
 * instances.
 */
package app.statussaver.ui;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModel;

import app.saver.MediaFileUtils;
import app.saver.PackageChecker;
import app.dialogs.SaveDialog;
import callbacks.SelectionCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class VideosAdapter extends RecyclerView.Adapter {

    /**
     * model and holder together name the last tapped row; DownloadClickListener sets both and
     * startDownload reads both, so they must be set before it runs.
     */
    public VideoModel model;
    public ArrayList<VideoModel> videos;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Overwritten on every bind with the bound item's downloaded flag, so it holds the state of
     * the last row bound.
     */
    public boolean downloading;
    public VideoViewHolder holder;
    public SelectionCallback downloadHelper;
    /**
     * Static, so one listener serves every VideosAdapter and receives onDone after each successful
     * save, whether made here or in DownloadClickListener.
     */
    public static Callback callback;

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public ImageView thumbnail;
        public LinearLayout downloadButton;
        public LinearLayout progressView;
        public LinearLayout completeView;
        public RelativeLayout videoContainer;
        public RelativeLayout mainContainer;
        public View maskView;
        public ImageView selectedIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ImageView playView = itemView.findViewById(R.id.iv_play);
            thumbnail = itemView.findViewById(R.id.pcw);
            downloadButton = itemView.findViewById(R.id.ll_download);
            progressView = itemView.findViewById(R.id.ll_download_progress);
            completeView = itemView.findViewById(R.id.ll_download_complete);
            videoContainer = itemView.findViewById(R.id.rl_video);
            mainContainer = itemView.findViewById(R.id.rl_main);
            durationView = itemView.findViewById(R.id.tvDuration);
            maskView = itemView.findViewById(R.id.lay_mask);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);

        }
    }

    public interface Callback {
        void onDone();
    }

    public VideosAdapter(Activity activity_, ArrayList<VideoModel> videos_) {
        activity = activity_;
        videos = videos_;
    }

    /**
     * A null argument throws when unboxed and false does nothing; with true, holder and model must
     * already hold the tapped row.
     */
    public final void startDownload(Boolean b) {
        if (b) {
            VideoViewHolder holder_ = this.holder;
            VideoModel videoModel = this.model;
            holder_.downloadButton.setVisibility(View.GONE);
            holder_.progressView.setVisibility(View.VISIBLE);
            holder_.completeView.setVisibility(View.GONE);

            PackageChecker.check();
            final String pathFile=videoModel.getStr_path();
            boolean saved = false;
            try {
                final Uri fileUri = Uri.parse(pathFile);
                saved = MediaFileUtils.saveDocument(MyApp.instance, fileUri);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed save puts the row back to its download button and says so.
            if (!saved) {
                holder_.downloadButton.setVisibility(View.VISIBLE);
                holder_.progressView.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }

            // callback must be non-null here.
            callback.onDone();
            // The complete state appears 1000 ms later.
            new Handler().postDelayed(new DelayedHideRunnable(this, holder_), 1000);
            new SaveDialog(activity, pathFile).show();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.items_whatsapp_view, parent, false);
        return (RecyclerView.ViewHolder) (new VideoViewHolder(view));
    }

    @Override
    public final int getItemCount() {
        // Unlike the other adapters here, videos is not null-checked, so it must be set before the
        // list is shown.
        return videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VideoViewHolder mainHolder = ((VideoViewHolder) holder);
        // The item is looked up by the holder's adapter position, while ViewMediaClickListener
        // below receives the position argument.
        VideoModel videoModel = videos.get(mainHolder.getAdapterPosition());

        if (videoModel.getStr_path().endsWith(".mp4")) {
            mainHolder.videoContainer.setVisibility(View.VISIBLE);
            long millis = (long) videoModel.getDuration();
            // Same mm:ss form as the saved list: 59000 ms gives 00:59 and 60000 ms gives 01:00.
            String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            mainHolder.durationView.setText(hms);
        } else {
            mainHolder.videoContainer.setVisibility(View.GONE);
        }



        Uri uri = Uri.parse(videoModel.getStr_path());
        // load the thumbnail from the content uri as a 200x200 drawable
        Glide.with(activity).load(uri).override(200, 200).into(mainHolder.thumbnail);


        mainHolder.maskView.setVisibility(videoModel.isSelected() ? View.VISIBLE : View.GONE);
        mainHolder.selectedIcon.setVisibility(videoModel.isMultiselectMode() ? View.VISIBLE : View.GONE);
        mainHolder.selectedIcon.setSelected(videoModel.isSelected());

        // The downloaded flag alone picks the state, so a row showing progress goes back to the
        // button or complete state when it rebinds.
        if (videoModel.isDownloaded()) {
            downloading = true;
            mainHolder.downloadButton.setVisibility(View.GONE);
            mainHolder.progressView.setVisibility(View.GONE);
            mainHolder.completeView.setVisibility(View.VISIBLE);
        } else {
            downloading = false;
            mainHolder.downloadButton.setVisibility(View.VISIBLE);
            mainHolder.progressView.setVisibility(View.GONE);
            mainHolder.completeView.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so they hold this row's holder, model and position.
        mainHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, mainHolder, videoModel));

        mainHolder.mainContainer.setOnClickListener(new ViewMediaClickListener(this, position));

    }

    /**
     * Only true triggers a full refresh, after which every row rebinds and reads its downloaded
     * flag again.
     */
    public final void onRefreshRequested(Boolean it) {
        if (it) {
            notifyDataSetChanged();
        }
    }

    /**
     * Static so DelayedHideRunnable can call it; adapter is only null-checked, and the holder's
     * three views are set to the complete state.
     */
    public static void showDownloadComplete(VideosAdapter adapter, VideoViewHolder holder) {
        Objects.requireNonNull(adapter);
        holder.downloadButton.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.GONE);
        holder.completeView.setVisibility(View.VISIBLE);
    }
}
