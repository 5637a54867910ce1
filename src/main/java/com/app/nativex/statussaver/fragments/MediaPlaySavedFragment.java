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
import com.app.nativex.statussaver.models.VideoModelSaved;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;

/**
 * Same behaviour as MediaPlayFragment, for VideoModelSaved items. This class has no newInstance.
 */
public class MediaPlaySavedFragment extends Fragment {
 public VideoModelSaved media;

 public PhotoView photoView;
 public h2_2 player;
 public boolean isVisibleToUser=false;

 /**
  * Public and static; no method in this class assigns it, so every tag shares one value.
  */
 public static int position = 0;

 public PlayerView playerView;
 public MediaPlaySavedFragment() {

 }




 @Override
 public View onCreateView(@NonNull LayoutInflater ab, @Nullable ViewGroup reference,
               @Nullable Bundle sliderRef) {



  // The argument bundle must hold a VideoModelSaved under "media_item", or the cast or the MIME
  // check fails.
  media= (VideoModelSaved) y_2.getParcelable("media_item");

  View myView;
  // playerView is set only for video types and photoView only otherwise. loadMedia relies on the
  // same test.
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



   // Built only once until releasePlayer clears the field, so R and P do not create a second
   // player.
   if (player == null) {
    v6.k_2 trackSelector = new v6.k_2(getActivity().getApplicationContext());


    a5.k_2 loadControl = new a5.k_2();


    a5.y builder = new a5.y(getActivity().getApplicationContext());
    y6.a_2.e(!builder.s);
    builder.e = new a5.w_2(trackSelector);
    y6.a_2.e(!builder.s);
    builder.f = new a5.r_2(loadControl);
    y6.a_2.e(!builder.s);
    builder.s = true;
    player = new h2_2(builder);


    playerView.setPlayer(player);


    // Set the media source to be played.
    f1_2.b_2 mediaItemBuilder = new f1_2.b_2();
    mediaItemBuilder.b = videoUri;
    f1_2 mediaItem = mediaItemBuilder.a();
    player.registerForActivityResult(Collections.singletonList(mediaItem));
    player.d();


    // The start flag follows the visibility that l0 last recorded, even when that call came before
    // the player existed.
    if (isVisibleToUser)
                           player.h(true);
    else
                              player.h(false);

    player.m(0, 0L);




   }




  }

  else {
    Uri videoUri = Uri.parse(media.getStr_path());

    // Image-load failures are only printed. The PhotoView keeps whatever it showed.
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


 @Override
 public void l0(boolean isVisibleToUser) {
  super.l0(isVisibleToUser);


  if (isVisibleToUser) {
   this.isVisibleToUser = true;
   Log.d("Viewpager", "fragment is visible ");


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

 /**
  * playerView is non-null whenever player is, since a player is created only for video items.
  */
 public void releasePlayer() {
  h2_2 player1 = player;
  if (player1 != null) {
   player1.e0();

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
