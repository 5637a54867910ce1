/*
 * Shows one saved media item as a pager page, playing video with ExoPlayer or loading an image
 * through Glide into a PhotoView, depending on whether its MIME type contains "video". The item
 * arrives as a VideoModelSaved under "media_item" in the arguments, and since this class has no
 * factory, whoever creates it must set that bundle. onStart and onResume build a player only while
 * none exists, each stop, pause, detach or destroy releases it, and setUserVisibleHint switches
 * play-when-ready on the live player.
 */
package com.app.nativex.statussaver.fragments;


import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModelSaved;
import uk.co.senab.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;

public class MediaPlaySavedFragment extends Fragment {
 public VideoModelSaved media;

 public PhotoView photoView;
 public ExoPlayer player;
 public boolean isVisibleToUser=false;

 public static int position = 0;

 public PlayerView playerView;
 public MediaPlaySavedFragment() {

 }




 @Override
 public View onCreateView(@NonNull LayoutInflater ab, @Nullable ViewGroup reference,
               @Nullable Bundle sliderRef) {



  // The cast requires a VideoModelSaved under this key; missing arguments or a missing item fail
  // here, before any layout is inflated.
  media= (VideoModelSaved) getArguments().getParcelable("media_item");

  View myView;
  // The same test decides again in loadMedia, so the view chosen here always matches the path that
  // later fills it.
  if ( media.getMimeType().contains("video") ) {
      myView = ab.inflate(R.layout.item_media_player, reference, false);
      playerView =  myView.findViewById(R.id.video_view);

  }

  else
  {
   myView = ab.inflate(R.layout.image_item, reference, false);
   photoView =myView.findViewById(R.id.mBigImage);
   ProgressBar mProgressBar = myView.findViewById(R.id.mProgressBar);
  }
  return myView;
 }

 @Override
 public void onViewCreated(View dialog, Bundle sliderRef) {


 }

 @Override
 public void onDestroy() {
  super.onDestroy();
  releasePlayer();
 }

 @Override
 public void onStop() {
  super.onStop();
  releasePlayer();
 }

 @Override
 public void onDestroyView() {
  super.onDestroyView();

 }

 @Override
 public void onDetach() {
  super.onDetach();
  releasePlayer();
 }

 @Override
 public void onPause() {
  super.onPause();
  releasePlayer();

 }

 public void loadMedia()
 {


  if (media.getMimeType().contains("video")) {

   playerView.setTag("view" + position);

   Uri videoUri = Uri.parse(media.getStr_path());



   // Built only once until releasePlayer clears the field, so onStart and onResume do not create a second
   // player.
   if (player == null) {
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(getActivity().getApplicationContext());


    DefaultLoadControl loadControl = new DefaultLoadControl();


    player = new ExoPlayer.Builder(getActivity().getApplicationContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();


    playerView.setPlayer(player);


    // Set the media source to be played.
    MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
    mediaItemBuilder.setUri(videoUri);
    MediaItem mediaItem = mediaItemBuilder.build();
    player.setMediaItems(Collections.singletonList(mediaItem));
    player.prepare();


    // Plays at once only if setUserVisibleHint(true) has already run; otherwise the player stays
    // prepared and paused until that hint arrives.
    if (isVisibleToUser)
                           player.setPlayWhenReady(true);
    else
                              player.setPlayWhenReady(false);

    // Seeks to the start of item 0, so a player rebuilt after a pause starts from zero and not
    // from the earlier position.
    player.seekTo(0, 0L);




   }




  }

  else {
    Uri videoUri = Uri.parse(media.getStr_path());

    try
    {

      FragmentActivity activity = getActivity();
      // Any exception while starting the Glide request is printed rather than thrown, and the page
      // keeps no image.
      Glide.with(activity).load(media.getStr_path()).fitCenter().into(photoView);

    }
    catch (Exception ex)
    {

      ex.printStackTrace();

    }

  }
 }


 @Override
 public void setUserVisibleHint(boolean isVisibleToUser) {
  super.setUserVisibleHint(isVisibleToUser);


  // The flag is recorded before the player check, so visibility that arrives before loadMedia is
  // still applied when the player is built.
  if (isVisibleToUser) {
   this.isVisibleToUser = true;
   Log.d("Viewpager", "fragment is visible ");


   if (player == null) return;
   player.setPlayWhenReady(true);
  } else{
   this.isVisibleToUser = false;
   if (player == null) return;
   player.setPlayWhenReady(false);
  }
 }

 @Override
 public void onHiddenChanged(boolean hidden) {
  super.onHiddenChanged(hidden);
 }

 @Override
 public void onLowMemory() {
  super.onLowMemory();

 }

 @Override
 public void onStart() {
  super.onStart();



  // For images player stays null, so each start and each resume loads the image again.
  if (media != null) {
   if (player == null) {
    loadMedia();
   }
  }


 }

 public void releasePlayer() {
  // Clearing the field after release makes repeated calls from the teardown callbacks do nothing.
  if (player != null) {
   player.release();

   player = null;

   playerView.setPlayer(null);

  }
 }

 @Override
 public void onResume() {
  super.onResume();

  if (media != null) {
   if (player == null) {
    loadMedia();
   }
  }
 }
}
