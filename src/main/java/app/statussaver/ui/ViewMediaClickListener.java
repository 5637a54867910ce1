/*
 * Opens the media slider bottom sheet for a status item at the position captured at bind time. The
 * list, position and downloaded flag go both to the fragment constructor and to its arguments
 * bundle.
 */
package app.statussaver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.nativex.statussaver.fragments.MediaSliderBottomsheetFragment;
import com.app.nativex.statussaver.models.VideoModel;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ViewMediaClickListener implements View.OnClickListener {
    public final VideosAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        Objects.requireNonNull(this.adapter);
        ArrayList<VideoModel> videos = this.adapter.videos;
        // The flag is read at tap time, so a save made since the bind is reflected.
        boolean alreadyDownloaded = videos.get(position).isDownloaded();
        Activity activity = this.adapter.activity;
        MediaSliderBottomsheetFragment fragment = new MediaSliderBottomsheetFragment(videos, position, activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_list", videos);
        bundle.putInt("mediaPosition", position);
        bundle.putBoolean("alreadyDownloaded", alreadyDownloaded);
        fragment.setArguments(bundle);
        // The adapter's activity must be a FragmentActivity, or this cast throws.
        fragment.show(((FragmentActivity) this.adapter.activity).getSupportFragmentManager(), fragment.getTag());
    }

    public ViewMediaClickListener(VideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
