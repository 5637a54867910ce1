/*
 * Shows one media item as a pager page: if its MIME type contains "video" it is played with
 * ExoPlayer in a PlayerView, otherwise it is loaded by Glide into a PhotoView. newInstance puts
 * the item into the argument bundle, and onCreateView reads it back and inflates the matching
 * layout. onStart and onResume call loadMedia whenever no player exists, and every teardown
 * callback releases the player. setUserVisibleHint records whether the page is visible and turns
 * play-when-ready on or off for a live player, so only the visible page plays.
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
import com.app.nativex.statussaver.models.VideoModel;
import uk.co.senab.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;

public class MediaPlayFragment extends Fragment {
 public VideoModel media;

 public PhotoView photoView;
 public ExoPlayer player;
 /**
  * Starts false, so a player built before any setUserVisibleHint(true) call is prepared but
  * paused.
  */
 public boolean isVisibleToUser=false;

 /**
  * Static, so every instance shares the value from the most recent newInstance call; after pages
  * 0, 1 and 2 are created in a loop, all of them read 2.
  */
 public static int position = 0;

 public PlayerView playerView;
 public MediaPlayFragment() {

 }




 @Override
 public View onCreateView(@NonNull LayoutInflater ab, @Nullable ViewGroup reference,
               @Nullable Bundle sliderRef) {



  // Needs the "media_item" bundle that newInstance writes; a fragment made with the bare
  // constructor and no arguments fails here.
  media= (VideoModel) getArguments().getParcelable("media_item");

  View myView;
  // A type such as "video/mp4" picks the player layout, and "image/jpeg" or any other type picks
  // the image layout; only one of playerView and photoView is set.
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
  // Releasing here and in onStop, onDetach and onPause lets onStart or onResume build a fresh player, because those rebuild only
  // when player is null.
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



   // The player is built only when none exists, so repeated onStart and onResume calls reuse it and do not
   // stack players.
   if (player == null) {
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(getActivity().getApplicationContext());


    DefaultLoadControl loadControl = new DefaultLoadControl();


    // getActivity() must be non-null here, which holds when this runs from onStart or onResume;
    // the player is given the application context.
    player = new ExoPlayer.Builder(getActivity().getApplicationContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();


    playerView.setPlayer(player);


    // Set the media source to be played.
    MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
    mediaItemBuilder.setUri(videoUri);
    MediaItem mediaItem = mediaItemBuilder.build();
    player.setMediaItems(Collections.singletonList(mediaItem));
    player.prepare();


    // This passes the flag setUserVisibleHint last recorded, the same value it hands to setPlayWhenReady on later visibility
    // changes.
    if (isVisibleToUser)
                           player.setPlayWhenReady(true);
    else
                              player.setPlayWhenReady(false);

    // Window 0, offset 0 ms is the start of the only item, and each resume builds a new player, so
    // playback always begins again from the start.
    player.seekTo(0, 0L);




   }




  }

  else {
    Uri videoUri = Uri.parse(media.getStr_path());

    try
    {

      FragmentActivity activity = getActivity();
      Glide.with(activity).load(media.getStr_path()).fitCenter().into(photoView);

    }
    catch (Exception ex)
    {

      ex.printStackTrace();

    }

  }
 }


 public static MediaPlayFragment newInstance(VideoModel media, int position) {
  MediaPlayFragment f = new MediaPlayFragment();
  Bundle bundle = new Bundle();
  bundle.putParcelable("media_item", media);

  f.setArguments(bundle);

  MediaPlayFragment.position = position;

  return f;
 }

 @Override
 public void setUserVisibleHint(boolean isVisibleToUser) {
  super.setUserVisibleHint(isVisibleToUser);


  // The flag is stored even when no player exists yet, so loadMedia can apply it when it builds
  // one.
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



  // Image pages never create a player, so for them the image is reloaded through Glide on every
  // start and again on every resume.
  if (media != null) {
   if (player == null) {
    loadMedia();
   }
  }


 }

 public void releasePlayer() {
  // player is null after the first release, so later calls do nothing; playerView is set whenever
  // a player exists because players are built only on the video path.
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
