package app.statussaver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.nativex.statussaver.fragments.MediaSliderBottomsheetFragment;
import com.app.nativex.statussaver.models.VideoModel;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Opens the media bottom sheet at the tapped row and passes it the whole list.
 */
public final class ViewMediaClickListener implements View.OnClickListener {
    public final VideosAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        Objects.requireNonNull(this.adapter);
        VideosAdapter adapter2 = this.adapter;
        ArrayList<VideoModel> arrayList = adapter2.videos;
        int i = this.position;
        boolean alreadyDownloaded = arrayList.get(i).isDownloaded();
        Activity activity = adapter2.activity;
        MediaSliderBottomsheetFragment fragment = new MediaSliderBottomsheetFragment(arrayList, i, activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_list", arrayList);
        bundle.putInt("mediaPosition", i);
        bundle.putBoolean("alreadyDownloaded", alreadyDownloaded);
        fragment.setArguments(bundle);
        fragment.show(((FragmentActivity) this.adapter.activity).getSupportFragmentManager(), fragment.getTag());
    }

    public ViewMediaClickListener(VideosAdapter adapter_, int i) {
        this.adapter = adapter_;
        this.position = i;
    }
}
