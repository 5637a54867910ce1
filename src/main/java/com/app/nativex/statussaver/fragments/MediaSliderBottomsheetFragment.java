/*
 * Shows a list of media items as a swipeable bottom sheet. onViewCreated reads the list and the
 * start index from the arguments, wraps each item in a MediaPlayFragment page, and wires the
 * bottom action rows to whichever page the ViewPager shows when tapped. Both share actions open
 * the item's path as a tree DocumentFile and pass it to MediaSharer. Download copies the item into
 * saveDirectory, asks the media scanner to index the copy and confirms after a delay. When the
 * sheet is dismissed, unless the "ispurchased" preference is set, a held interstitial is shown
 * before the normal dismiss runs.
 */
package com.app.nativex.statussaver.fragments;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.documentfile.provider.DocumentFile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.statussaver.ui.FragmentTabsAdapter;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModel;
import app.saver.InterstitialHolder;
import app.saver.InterstitialLoader;
import app.saver.MediaFileUtils;
import app.saver.MediaSharer;
import app.saver.PackageChecker;
import app.saver.PreferenceStore;
import app.saver.SecondAdHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MediaSliderBottomsheetFragment extends BottomSheetDialogFragment {
 public Activity activity;
 /**
  * Position i in this list must match page i in pagerAdapter, because every action looks its item
  * up by viewPager.getCurrentItem(); delete removes from both at the same index.
  */
 public ArrayList<VideoModel> mediaList;
 public int mediaPosition;
 public FragmentTabsAdapter pagerAdapter;
 public ViewPager viewPager;
 public static final int DEFAULT_POSITION = 0;
 public ProgressBar progressBar;

 public LinearLayout shareToWhatsAppLayout,deleteLayout,shareLayout,downloadLayout;
 public ImageView deleteIcon;

 /**
  * Computed once when the instance is created, from the value PackageChecker.basePath holds at
  * that moment.
  */
 public String saveDirectory = PackageChecker.basePath + "/";


 /**
  * The fields set here are replaced in onViewCreated by the values in the argument bundle.
  */
 public MediaSliderBottomsheetFragment(ArrayList<VideoModel> mediaList,int mediaPosition,Activity activity){
 this.mediaList=mediaList;
 this.mediaPosition=mediaPosition;
 this.activity=activity;
 }

 /**
  * A fragment rebuilt through this constructor has none of the fields, which is why onViewCreated
  * takes its state from the argument bundle.
  */
 public MediaSliderBottomsheetFragment() {

 }
 @Nullable
 @Override
 public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

  return inflater.inflate(R.layout.slider, container, false);
 }

 @Override
 public void onDestroy() {
  super.onDestroy();
  // Clears Glide's in-memory cache so the images decoded for this sheet's pages are dropped;
  // getActivity() must still be non-null here.
  Glide.get(getActivity()).clearMemory();
 }

 @Override
 public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

  ArrayList<Fragment> fragments = new ArrayList<>();
  pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());
  // The bundle must hold "media_list" (an ArrayList of VideoModel), "mediaPosition" and
  // "alreadyDownloaded"; a missing list fails on the next use.
  mediaList=(ArrayList<VideoModel>) getArguments().getSerializable("media_list");
  mediaPosition=getArguments().getInt("mediaPosition");
  boolean isAlreadyDownload=getArguments().getBoolean("alreadyDownloaded");
  // Throws if mediaPosition is outside the list, for example 0 on an empty list.
  boolean isDownloaded=mediaList.get(mediaPosition).isDownloaded();

  int fragCount = 0;


  for (VideoModel mediaModel : mediaList) {

   // indexOf returns the first equal element, so index equals fragCount unless the list holds
   // equal models; for a list of three it yields pages 0, 1, 2 with titles "0", "1", "2".
   int index = mediaList.indexOf(mediaModel);
   MediaPlayFragment fragment = MediaPlayFragment.newInstance(mediaList.get(index), fragCount);
   pagerAdapter.addFragment(fragment, String.valueOf(index));
   fragCount++;
  }

  viewPager = (ViewPager) view.findViewById(R.id.pager);


  progressBar = (ProgressBar) view.findViewById(R.id.pb_save);
  progressBar.setVisibility(View.GONE);

  ImageView shareIcon = (ImageView) view.findViewById(R.id.iv_share);
  shareLayout =(LinearLayout) view.findViewById(R.id.ll_bottom_share);
  downloadLayout =(LinearLayout) view.findViewById(R.id.ll_bottom_download);
  deleteLayout =(LinearLayout) view.findViewById(R.id.ll_bottom_delete);
  shareToWhatsAppLayout =(LinearLayout) view.findViewById(R.id.ll_bottom_share_to_wa);

  ImageView shareToWhatsAppIcon = (ImageView) view.findViewById(R.id.iv_share_to_wa);
  ImageView downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
  deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);

  // The adapter must be set first: ViewPager ignores setCurrentItem while it has no adapter, so
  // swapping these lines would always open on page 0.
  viewPager.setAdapter(pagerAdapter);
  viewPager.setCurrentItem(mediaPosition);



  shareToWhatsAppLayout.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    Context context =getActivity();
    PackageChecker.getWhatsAppPackage();

    // Read at tap time, so after a swipe the action applies to the page now shown, not to
    // mediaPosition.
    int position = viewPager.getCurrentItem();
    VideoModel mediaModel = mediaList.get(position);
    String filePath = mediaModel.getStr_path();
    Intent shareIntent = new Intent(Intent.ACTION_SEND);

    File sampleFilename = new File(filePath);
    Uri resultUri = Uri.parse(filePath);
    // The stored path is parsed as a URI and opened as a document tree, so existence is checked
    // through the document provider and not on the file system.
    DocumentFile documentFile = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(),resultUri);

    // Sharing happens only when documentFile.exists() is true; otherwise the tap does nothing.
    if (documentFile.exists()) {
     try {
      shareIntent.setType(mediaModel.getMimeType());
      boolean isVideo = false;

      // A type containing neither "video" nor "image" is shared with isVideo false.
      if (mediaModel.getMimeType().contains("video"))          isVideo=true;
      else if (mediaModel.getMimeType().contains("image"))          isVideo=false;

      MediaSharer.shareToWhatsApp(activity, resultUri, isVideo);
     } catch (Exception e) {

      Toast.makeText(activity, MyApp.instance.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
     }

    }



   }
  });


  shareLayout.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {


    int position = viewPager.getCurrentItem();
    VideoModel mediaModel = mediaList.get(position);
    String filePath = mediaModel.getStr_path();
    Intent shareIntent = new Intent(Intent.ACTION_SEND);

    File myDirectory = new File(filePath);
    Uri resultUri = Uri.parse(filePath);
    DocumentFile documentFile = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(),resultUri);

    if (documentFile.exists()) {
     try {
      shareIntent.setType(mediaModel.getMimeType());
      boolean isVideo = false;

      if (mediaModel.getMimeType().contains("video"))          isVideo=true;
      else if (mediaModel.getMimeType().contains("image"))          isVideo=false;

      // Only ActivityNotFoundException is caught here, unlike the WhatsApp action, which catches
      // any Exception.
      MediaSharer.share(getActivity(), resultUri,isVideo);

     } catch (ActivityNotFoundException ex) {
      Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
     }
    }

   }
  });

  downloadLayout.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // The spinner is shown only once the fragment is attached, since the copy and the toasts below
    // need a Context.
    if(getActivity()==null) return;
    progressBar.setVisibility(View.VISIBLE);
    Context context =getActivity();
    PackageChecker.getWhatsAppPackage();
    int position = viewPager.getCurrentItem();
    VideoModel mediaModel = mediaList.get(position);
    String filePath = mediaModel.getStr_path();
    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
    Uri resultUri = Uri.parse(filePath);
    // A failed copy hides the spinner and says so; the scan and the success toast follow a copy.
    File file = MediaFileUtils.copyUriToFile(getActivity(), resultUri, saveDirectory);
    if (file == null) {
     progressBar.setVisibility(View.GONE);
     Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
     return;
    }

    String mimetype = "image/*";
    if (mediaModel.getStr_path().toString().endsWith(".mp4")) {
     mimetype = "video/*";
    }

    // The scan runs asynchronously and both callbacks are empty, so nothing here waits for it or
    // reacts to its result.
    MediaScannerConnection.scanFile(getActivity(),new String[] {file.getAbsolutePath()},new String[] {mimetype},
            new MediaScannerConnection.MediaScannerConnectionClient(){
             public void onMediaScannerConnected(){}

             public void onScanCompleted(String path, Uri uri){}
            });

    // The no-argument Handler binds to the current thread's Looper, which is the main thread
    // inside a click listener, so the delayed Runnable can touch views.
    Handler handler = new Handler();

    // The spinner is hidden and "saved" is shown after a fixed 1000 ms, whether or not the scan
    // finished.
    handler.postDelayed(new Runnable() {
     @Override
     public void run() {
      progressBar.setVisibility(View.GONE);
      Context appContext = MyApp.instance;
      Toast.makeText(appContext, appContext.getResources().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
     }
    }, 1000);


   }
  });

  deleteLayout.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    int position = viewPager.getCurrentItem();
    File sampleFilename;
    // Unlike the share actions, this checks the raw path as a local File; nothing changes when
    // that file does not exist.
    sampleFilename=new File(mediaList.get(position).getStr_path());
    if(sampleFilename.exists())
    {

     sampleFilename.delete();
     // The list entry and the pager page are removed at the same index, and notifyDataSetChanged
     // then makes the ViewPager query the adapter again, keeping list and pages aligned.
     mediaList.remove(position);
     pagerAdapter.removeFragment(viewPager.getCurrentItem());
     pagerAdapter.notifyDataSetChanged();
     Context context =MyApp.instance;
     Toast.makeText(context,context.getResources().getString(R.string.successfully_deleted),Toast.LENGTH_SHORT).show();
    }

   }
  });


  // The delete row and its icon are hidden whatever the downloaded flags read above, so in this
  // sheet only the share and download rows respond.
  downloadLayout.setVisibility(View.VISIBLE);
  deleteIcon.setVisibility(View.GONE);

  deleteLayout.setVisibility(View.GONE);

 }


 @Override
 public Dialog onCreateDialog(Bundle savedInstanceState) {


  // The cast holds because BottomSheetDialogFragment.onCreateDialog returns a BottomSheetDialog.
  BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);


  // The listener gets the dialog itself so it can act on the sheet once it is shown.
  dialog.setOnShowListener(new SheetShowListener(dialog));

  return dialog;

 }

 @Override
 public void onDismiss(DialogInterface di) {


  // Buyers with "ispurchased" set skip every ad lookup; in both branches super.onDismiss runs
  // last, after any ad has been started.
  if (!PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
   InterstitialHolder.getInstance();
   InterstitialLoader.getInstance();
   SecondAdHolder.getInstance();
   l7.a_2 admobInterstitial = InterstitialHolder.interstitialAd;
   l7.a_2 fbInterstitial = InterstitialLoader.interstitialAd;
   l7.a_2 beizerADInterstitial = SecondAdHolder.interstitialAd;


   // Show the first interstitial that is loaded
   if (admobInterstitial != null) {
    admobInterstitial.d(getActivity());

   } else if (fbInterstitial != null) {
    fbInterstitial.d(getActivity());
   } else if (beizerADInterstitial != null) {
    beizerADInterstitial.d(getActivity());
   }
  }
  super.onDismiss(di);
 }
}
