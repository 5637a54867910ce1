/*
 * Opens the slider for saved media at the position captured when the row was bound. The list and
 * position are passed both to the fragment constructor and to its arguments bundle, and
 * alreadyDownloaded is always true because every item in this list is already saved.
 */
package app.statussaver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.nativex.statussaver.fragments.MediaSliderSavedFragment;
import com.app.nativex.statussaver.models.VideoModelSaved;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class SavedMediaClickListener implements View.OnClickListener {
    public final SavedVideosAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        Objects.requireNonNull(this.adapter);
        ArrayList<VideoModelSaved> videos = this.adapter.videos;
        Activity activity = this.adapter.activity;
        MediaSliderSavedFragment fragment = new MediaSliderSavedFragment(videos, position, activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_list", videos);
        bundle.putInt("mediaPosition", position);
        bundle.putBoolean("alreadyDownloaded", true);
        fragment.setArguments(bundle);
        // The adapter's activity must be a FragmentActivity, or this cast throws.
        fragment.show(((FragmentActivity) this.adapter.activity).getSupportFragmentManager(), fragment.getTag());
    }

    public SavedMediaClickListener(SavedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
