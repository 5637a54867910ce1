/*
 * Shows the saved status media as a selectable list and runs share, delete and select-all for the
 * host activity's context bar. The constructor registers the result launchers before the fragment
 * exists. onAttach stores the WhatsappActivity, which selection and delete use later. onCreateView
 * then either shows the permission prompt or loads the files, and installs static reload hooks and
 * callbacks on the activity. Each call to loadSavedFiles rebuilds savedVideos and replaces the
 * adapter, so every action below works on the current list.
 */
package com.app.nativex.statussaver.fragments;

import androidx.documentfile.provider.DocumentFile;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.statussaver.ui.SavedVideosAdapter;
import app.statussaver.ui.VideosAdapter;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.VideoModelSaved;
import com.app.nativex.statussaver.views.CustomRecyclerViewSaved;
import app.statussaver.listeners.RecyclerTouchListener;
import app.saver.MediaSharer;
import app.saver.PermissionChecker;
import app.saver.StatusStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Lists the media in StatusStorage.mediaDirectory and lets the user select items for sharing,
 * deleting or select-all through the WhatsappActivity context bar. Selection state lives on each
 * VideoModelSaved, not in the adapter.
 */
public class WhatsappSavedFragment extends Fragment
{
    public CustomRecyclerViewSaved recyclerView;
    /**
     * Stays null until loadSavedFiles runs for the first time, and a new list replaces it on every
     * reload.
     */
    public ArrayList<VideoModelSaved> savedVideos;
    public static final int DEFAULT_ID = 0;
    /**
     * A new instance wraps each freshly built savedVideos list.
     */
    public SavedVideosAdapter adapter;
    /**
     * Set to true on the first long press. Only the activity's savedCallback sets it back to
     * false.
     */
    public boolean multiselectMode = false;
    public TextView noResultText;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout notificationsLayout;
    /**
     * Cached here because loadSavedFiles uses it for the FileProvider authority. It must be set
     * before the load on the non-prompt path.
     */
    public FragmentActivity hostActivity;
    public Animation fadeOutAnimation;

    public LinearLayout guideLayout;
    public ImageView topImage;

    public RelativeLayout permissionLayout;
    public TextView allowText;

    public WhatsappActivity whatsappActivity;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_whatsapp_saved, container, false);

        swipeRefresh = view.findViewById(R.id.swiperefresh);
        noResultText = view.findViewById(R.id.tv_NoResult);
        recyclerView = view.findViewById(R.id.rv_fileList);
        recyclerView.setEmptyView(view.findViewById(R.id.ll_no_content));
        notificationsLayout = view.findViewById(R.id.ll_notifications_images);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_message_empty = view.findViewById(R.id.tv_message_empty);
        permissionLayout=view.findViewById(R.id.ll_permission_needed);
        allowText=view.findViewById(R.id.tv_allow);
        guideLayout=view.findViewById(R.id.ll_guide);
        topImage=view.findViewById(R.id.image_top_);
        guideLayout.setVisibility(View.GONE);
        topImage.setVisibility(View.VISIBLE);
        hostActivity=getActivity();

        notificationsLayout.setOnClickListener(new SavedFragmentAnimateClickListener(this));

        ArrayList<File> messages = new ArrayList<>();




        // check if all permissions are granted
        if (PermissionChecker.hasMissingPermissions()) {
            //set visibilities
            permissionLayout.setVisibility(View.VISIBLE);
            // With permissions missing, no load happens here, so savedVideos stays null until a
            // later load, such as one triggered by a permission result or a refresh.
            swipeRefresh.setVisibility(View.GONE);

        }else {
            loadSavedFiles();
        }

        swipeRefresh.setOnRefreshListener(new SavedFragmentRefreshListener(this));

        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);

        // A tap changes the selection only in multiselect mode. A long press turns that mode on
        // and also selects or deselects the pressed item.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemActionListener() {
            @Override
            public void onClick(int position) {
                if(multiselectMode) {
                    toggleSelection(WhatsappSavedFragment.this, position);
                }
            }

            @Override
            public void onLongClick(int position) {
                if(!multiselectMode) {
                    multiselectMode = true;
                    // The flag is copied onto every model, because selection state is stored on
                    // the models rather than in the adapter.
                    for (VideoModelSaved m : savedVideos) {
                        m.setMultiselectMode(multiselectMode);
                    }
                }
                toggleSelection(WhatsappSavedFragment.this, position);

            }
        }));

        // These static hooks let other screens reload this list after they save media. Each new
        // instance overwrites them, so they call the most recently created fragment, which
        // ignores them once it has left its activity.
        VideosAdapter.callback = this::loadSavedFiles;
        WhatsappRecentImagesFragment.reloadSavedListener = this::loadSavedFiles;
        WhatsappRecentVideosFragment.reloadListener = this::loadSavedFiles;
        ((WhatsappActivity) getActivity()).savedCallback = new WhatsappActivity.OnSavedActionListener() {
            @Override
            public void onAction() {
                // Turns multiselect mode off and clears every selection, then redraws the whole
                // list.
                WhatsappSavedFragment.this.multiselectMode = false;
                for (VideoModelSaved m : WhatsappSavedFragment.this.savedVideos) {
                    m.setMultiselectMode(false);
                    m.setSelected(false);
                }
                WhatsappSavedFragment.this.adapter.notifyDataSetChanged();
            }
        };

        ((WhatsappActivity) getActivity()).contextBarListener= new WhatsappActivity.OnContextBarListener() {
            @Override
            public void onShare() {
                // Gathers the selected models in list order. An empty selection shows a toast, and
                // a failed share is only logged.
                ArrayList<VideoModelSaved> selected = new ArrayList();
                for (VideoModelSaved m : WhatsappSavedFragment.this.savedVideos) {
                    if (m.isSelected()) {
                        selected.add(m);
                    }
                }
                if (selected.size() < 1) {
                    Toast.makeText(WhatsappSavedFragment.this.getActivity() , "Select images/videos to share",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        MediaSharer.share(selected, getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onDelete() {
                ArrayList<VideoModelSaved> selected = new ArrayList();
                for (VideoModelSaved m : WhatsappSavedFragment.this.savedVideos) {
                    if (m.isSelected()) {
                        selected.add(m);
                    }
                }

                int deletedCount = 0;
                Uri uri;
                Context context = WhatsappSavedFragment.this.getActivity();
                for (VideoModelSaved videoModelSaved : selected) {
                    File file = new File(videoModelSaved.getStr_path());
                    // The authority is the package name plus ".provider". FileProvider throws
                    // IllegalArgumentException for a file outside its configured paths.
                    uri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".provider",
                            file);

                    // The index is found before removal. Only successful deletes are counted and
                    // leave the list.
                    int index = WhatsappSavedFragment.this.savedVideos.indexOf(videoModelSaved);

                    // Existence is checked through the content URI, while the file itself is
                    // removed with File.delete.
                    if (DocumentFile.fromSingleUri(context, uri).exists()) {
                        try {
                            if (file.delete()) {
                                deletedCount++;
                                // This is removal by position, which is valid because the index
                                // was looked up in this same pass. Example: in [A,B,C] with A and
                                // C selected, A is removed at 0, leaving [B,C], and C is then
                                // found at 1.
                                WhatsappSavedFragment.this.savedVideos.remove(index);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A single full refresh follows the loop, because positions shifted during
                // removal.
                WhatsappSavedFragment.this.adapter.notifyDataSetChanged();

                FragmentActivity activity = WhatsappSavedFragment.this.getActivity();
                // A count of zero covers both an empty selection and a case where every delete
                // failed. Both show the same toast.
                if (deletedCount > 0) {
                    Toast.makeText(activity,WhatsappSavedFragment.this.getResources().getString(R.string.successfully_deleted),Toast.LENGTH_SHORT).show();


                    WhatsappSavedFragment.this.whatsappActivity.showContextBar("", WhatsappSavedFragment.this);
                    (WhatsappSavedFragment.this.whatsappActivity).showActionCompleteDialog(WhatsappSavedFragment.this.getResources().getString(R.string.successfully_deleted));
                } else
                    Toast.makeText(activity, "Select videos to delete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSelectAll(){
                // With a partial selection, it clears those items and then toggles all, so
                // everything ends up selected. Example: 5 items with 2 selected gives 0 and then
                // 5. With none selected it also ends at 5, and with all selected it ends at 0.
                int selectedCount = 0;
                ArrayList<VideoModelSaved> allPreviouslySelected = new ArrayList<>();
                for(VideoModelSaved m: WhatsappSavedFragment.this.savedVideos){
                    if(m.isSelected())
                        allPreviouslySelected.add(m);
                }
                if(allPreviouslySelected.size()>0 && allPreviouslySelected.size()<WhatsappSavedFragment.this.savedVideos.size()){
                    for(VideoModelSaved m:allPreviouslySelected)
                        m.setSelected(false);
                }
                for(VideoModelSaved m : WhatsappSavedFragment.this.savedVideos){
                    m.toggle();
                    if(m.isSelected()) selectedCount++;
                }
                WhatsappSavedFragment.this.adapter.notifyDataSetChanged();
                // The label shows the count after toggling, for example "5 selected" or "0
                // selected".
                WhatsappSavedFragment.this.whatsappActivity.showContextBar(selectedCount+" selected", WhatsappSavedFragment.this);

            }
        };

        allowText.setOnClickListener(new DialogOrSaveClickListener(this, 1));
        return view;

    }

    /**
     * Requests several runtime permissions at once and passes the granted map to
     * SavedPermissionResultCallback.
     */
    public final ActivityResultLauncher folderPicker;

    /**
     * The activity-result API requires these registrations before the fragment is created, so they
     * happen in the constructor rather than in onCreateView.
     */
    public WhatsappSavedFragment() {
        // Results of IntentSender launches go to MultiCallbackAdapter.
        registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new MultiCallbackAdapter(this));
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_CANCELED hides the permission prompt and loads the files; any
                        // other value leaves the prompt showing.
                        if(result.getResultCode() == Activity.RESULT_CANCELED){
                            permissionLayout.setVisibility(View.GONE);
                            swipeRefresh.setVisibility(View.VISIBLE);
                            WhatsappSavedFragment.this.loadSavedFiles();
                        }
                    }
                }
        );
        folderPicker = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new SavedPermissionResultCallback(this));
    }




    /**
     * Static so that listeners holding a fragment reference can call it. An out-of-range position,
     * a null model or a missing activity does nothing. Otherwise it toggles the model, counts
     * every selected item after the toggle and shows that count.
     */
    public static void toggleSelection(WhatsappSavedFragment fragment, int i) {
        if(i<fragment.savedVideos.size()) {
            VideoModelSaved model = fragment.savedVideos.get(i);
            ArrayList<VideoModelSaved> selected = new ArrayList();
            if (model != null && fragment.whatsappActivity != null) {
                model.toggle();
                for (VideoModelSaved m : fragment.savedVideos) {
                    if (m.isSelected()) {
                        selected.add(m);
                    }
                }
                fragment.whatsappActivity.showContextBar(String.valueOf(selected.size()) + " selected", fragment);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onAttach(Context c) {
        super.onAttach(c);
        try {
            this.whatsappActivity = (WhatsappActivity) c;
        } catch (ClassCastException e) {

            throw new ClassCastException(c.toString() + " must implement FragmentToActivity");
        }
    }

    /**
     * Rebuilds savedVideos from the media folder, keeping only names ending in .mp4, .png or .jpg
     * (case-sensitive). An empty or missing folder gives an empty list.
     */
    public final void loadSavedFiles(){
        // Returns before touching any views or the activity when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        File[] messages = new File(StatusStorage.mediaDirectory).listFiles();
        String[] PERMISSIONS = StatusStorage.PERMISSIONS;

        Uri STORAGE_URI=Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA");

        getActivity().checkUriPermission(STORAGE_URI, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // check if all permissions are granted
        if (!PermissionChecker.hasMissingPermissions()) {
            //set visibilities
            permissionLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        } else {
            // Only visibility changes here, and the scan below runs whether or not permissions are
            // missing.
            permissionLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        }

        try {
            // A new list is built each time, and the adapter created at the end replaces the one
            // that held the old list.
            savedVideos = new ArrayList<>();
            if (messages != null && messages.length > 0) {
                // Sorting by pathname only decides the ids given below, since the list is sorted
                // again by date afterwards.
                Arrays.sort(messages);
                for (int i = 0; i < messages.length; i++) {
                    File m = messages[i];
                    Uri file_uri = FileProvider.getUriForFile(this.hostActivity,
                            this.hostActivity.getPackageName() + ".provider",
                            m);

                    if (Uri.fromFile(m).toString().endsWith(".mp4") ||
                            Uri.fromFile(m).toString().endsWith(".png") ||
                            Uri.fromFile(m).toString().endsWith(".jpg")
                    ) {

                        VideoModelSaved model = new VideoModelSaved();
                        long duration = 0;
                        String mimeType;
                        if (Uri.fromFile(m).toString().endsWith(".mp4")) {
                            mimeType = "video";
                            // METADATA_KEY_DURATION is in milliseconds. A file that cannot be read
                            // or has no duration throws a RuntimeException, which is swallowed, so
                            // the duration stays 0. The retriever is released in every case.
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(m.getAbsolutePath());
                                duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            } catch (RuntimeException runtimeException) {

                            } finally {
                                mediaMetadataRetriever.release();
                            }

                        }else if(Uri.fromFile(m).toString().endsWith(".png") ||
                                Uri.fromFile(m).toString().endsWith(".jpg")){
                            mimeType = "image";
                        }else{
                            mimeType = "";
                        }

                        model.setMimeType(mimeType);
                        model.setSelected(false);
                        model.setStr_path(m.getAbsolutePath());
                        model.setStr_thumb("");
                        // The int cast keeps milliseconds exactly for durations up to about 24.8
                        // days.
                        model.setDuration((int)duration);
                        // The id is the position in the sorted listing, including skipped files.
                        // Example: [a.jpg, b.txt, c.mp4] gives ids 0 and 2.
                        model.setId(i);
                        model.setLastModified(m.lastModified());
                        savedVideos.add(model);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (this.savedVideos != null ) {
            if (this.savedVideos.size() > 0) {
                // Newest first. Example: modification times 100, 300 and 200 end up in the order
                // 300, 200, 100.
                this.savedVideos.sort(Comparator.comparingLong(VideoModelSaved::getLastModified).reversed());
                adapter = new SavedVideosAdapter(getActivity(), savedVideos);
                recyclerView.setAdapter(adapter);
                // The no-result text is hidden only when files were found. The empty branch leaves
                // its visibility unchanged.
                noResultText.setVisibility(View.GONE);
            }else{
                adapter = new SavedVideosAdapter(getActivity(), savedVideos);
                recyclerView.setAdapter(adapter);
            }
        }
    }



    /**
     * Hides notificationsLayout when the animation it is attached to ends. It holds a direct
     * reference to the fragment for that purpose.
     */
    public static final class FadeOutAnimationListener implements Animation.AnimationListener {

        public final WhatsappSavedFragment fragment;

        @Override
        public final void onAnimationEnd(Animation animation) {
            fragment.notificationsLayout.setVisibility(View.GONE);
        }

        public FadeOutAnimationListener(WhatsappSavedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }

        @Override
        public final void onAnimationStart(Animation animation) {

        }
    }
}
