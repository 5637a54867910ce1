/*
 * Shows saved media files as thumbnails, with a duration badge for .mp4 files and a mask and
 * selection icon for multi-select. Each bind reads the path and flags from a VideoModelSaved,
 * loads the thumbnail with Glide straight from the path, and attaches a SavedMediaClickListener
 * that opens the slider at this row's position.
 */
package app.statussaver.ui;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.MediaSliderActivity;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModelSaved;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SavedVideosAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<VideoModelSaved> videos;

    public final class SavedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public ImageView thumbnail;
        public View maskView;
        public ImageView selectedIcon;
        public RelativeLayout durationContainer;
        public RelativeLayout mainContainer;

        public SavedVideoViewHolder(View itemView) {
            super(itemView);
            ImageView playView = itemView.findViewById(R.id.iv_play);
            thumbnail = itemView.findViewById(R.id.pcw);
            durationContainer = itemView.findViewById(R.id.rl_video);
            mainContainer = itemView.findViewById(R.id.rl_main);
            durationView = itemView.findViewById(R.id.tvDuration);
            maskView = itemView.findViewById(R.id.lay_mask);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows.
        return videos == null ? 0 : videos.size();
    }

    public SavedVideosAdapter(Activity activity, ArrayList<VideoModelSaved> videos) {
        this.activity = activity;
        this.videos = videos;
        Intent intent = new Intent(activity, MediaSliderActivity.class);
        intent = intent.putParcelableArrayListExtra("media_list", this.videos);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.items_whatsapp_saved, parent, false);
        return new SavedVideoViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SavedVideoViewHolder mainHolder = (SavedVideoViewHolder) holder;
        VideoModelSaved model = videos.get(position);

        // Only paths ending in .mp4 get a duration badge; the check is case-sensitive, so .MP4
        // takes the else branch.
        if (model.getStr_path().endsWith(".mp4")) {
            mainHolder.durationContainer.setVisibility(View.VISIBLE);
            long millis = model.getDuration();
            // Minutes are not wrapped into hours: 125000 ms gives 2 minutes and 125 - 120 = 5
            // seconds, shown as 02:05, and 3725000 ms gives 62:05.
            String hms = String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            mainHolder.durationView.setText(hms);
        } else {
            mainHolder.durationContainer.setVisibility(View.GONE);
        }

        File video = new File(model.getStr_path());

        Glide.with(activity)
                .load(model.getStr_path()).into(mainHolder.thumbnail);

        // The mask follows the item's selected flag; the icon is visible only in multi-select mode
        // and carries the same selected flag as its view state.
        mainHolder.maskView.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
        mainHolder.selectedIcon.setVisibility(model.isMultiselectMode() ? View.VISIBLE : View.GONE);
        mainHolder.selectedIcon.setSelected(model.isSelected());

        // A new listener with the bind-time position is attached on each bind, so only a rebind
        // updates it after the list changes.
        mainHolder.mainContainer.setOnClickListener(new SavedMediaClickListener(this, position));
    }
}
