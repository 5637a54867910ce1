package com.app.nativex.statussaver.fragments;

import a5.f1_2;
import a5.h2_2;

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
import androidx.fragment.app.q;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModel;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;

/**
 * Shows one status item: a video in an ExoPlayer PlayerView, or an image in a PhotoView. The
 * layout is picked by whether the MIME type contains "video".
 */
public class MediaPlayFragment extends Fragment {
 public VideoModel media;

 public PhotoView photoView;
 public h2_2 player;
 public boolean isVisibleToUser=false;

 /**
  * Static, so it is shared by every instance, and the most recent newInstance call sets it for all
  * of them.
  */
 public static int position = 0;

 public PlayerView playerView;
 public MediaPlayFragment() {

 }




 @Override
 public View onCreateView(@NonNull LayoutInflater ab, @Nullable ViewGroup reference,
               @Nullable Bundle sliderRef) {



  // The argument bundle must hold a "media_item" parcelable, or the MIME check below throws.
  // newInstance stores one under this key.
  media= (VideoModel) y_2.getParcelable("media_item");

  View myView;
  // Only this branch sets playerView and only the other sets photoView. loadMedia repeats the same
  // test so that it touches only the view that exists.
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
  // Releasing here and in S, L and O lets R or P build a fresh player, because those rebuild only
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

   // The tag uses the shared static position, which may not be this fragment's own index.
   playerView.setTag("view" + position);

   Uri videoUri = Uri.parse(media.getStr_path());



   // The player is built only when none exists, so repeated R and P calls reuse it and do not
   // stack players.
   if (player == null) {
    v6.k_2 trackSelector = new v6.k_2(getActivity().getApplicationContext());


    a5.k_2 loadControl = new a5.k_2();


    a5.y builder = new a5.y(getActivity().getApplicationContext());
    y6.a_2.e(!builder.s);
    builder.e = new a5.w_2(trackSelector);
    y6.a_2.e(!builder.s);
    builder.f = new a5.r_2(loadControl);
    y6.a_2.e(!builder.s);
    // The builder's s flag is set only after e and f are assigned, and each assignment is preceded
    // by the same check on s.
    builder.s = true;
    player = new h2_2(builder);


    playerView.setPlayer(player);


    // Set the media source to be played.
    f1_2.b_2 mediaItemBuilder = new f1_2.b_2();
    mediaItemBuilder.b = videoUri;
    f1_2 mediaItem = mediaItemBuilder.a();
    player.registerForActivityResult(Collections.singletonList(mediaItem));
    player.d();


    // This passes the flag l0 last recorded, the same value l0 hands to h on later visibility
    // changes.
    if (isVisibleToUser)
                           player.h(true);
    else
                              player.h(false);

    player.m(0, 0L);




   }




  }

  else {
    Uri videoUri = Uri.parse(media.getStr_path());

    // Errors from the image-loading chain are only printed, so a bad path leaves the PhotoView
    // unchanged.
    try
    {

      q activity = getActivity();
      ((com.bumptech.glide.g_2) com.bumptech.glide.b_2.d(activity).d(activity).j(media.getStr_path()).e()).u(photoView);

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

  // This overwrites the static field for every existing instance, not just f.
  MediaPlayFragment.position = position;

  return f;
 }

 @Override
 public void l0(boolean isVisibleToUser) {
  super.l0(isVisibleToUser);


  if (isVisibleToUser) {
   this.isVisibleToUser = true;
   Log.d("Viewpager", "fragment is visible ");


   // A change arriving before the player exists is still recorded in the field, and loadMedia
   // applies it.
   if (player == null) return;
   player.h(true);
  } else{
   this.isVisibleToUser = false;
   if (player == null) return;
   player.h(false);
  }
 }

 @Override
 public void o0(boolean hidden) {
  super.o0(hidden);
 }

 @Override
 public void onLowMemory() {
  super.onLowMemory();

 }

 @Override
 public void onStart() {
  super.onStart();



  if (media != null) {
   if (player == null) {
    loadMedia();
   }
  }


 }

 public void releasePlayer() {
  h2_2 player1 = player;
  if (player1 != null) {
   player1.e0();

   // The field is cleared before detaching the view. playerView is non-null here because a player
   // is created only in the video branch.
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
