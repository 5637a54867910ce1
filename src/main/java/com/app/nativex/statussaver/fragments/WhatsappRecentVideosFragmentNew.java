/*
 * Lists recent status videos from a folder tree the user picked, for WhatsApp or WhatsApp Business
 * as chosen by the "currentstatussource" preference, and lets the user select, delete, share or
 * save them. refreshPermissionView checks the stored tree URI for the current source. If the URI
 * is usable, loadStatusesInBackground shows progress and starts MediaLoaderTask on a new thread;
 * if not, the permission layout replaces the list. The folder picker's result stores the chosen
 * URI and runs that check again. Selection state lives on the models in videoModels, which the
 * adapter draws, and the activity's context-bar callbacks act on whichever models are selected.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.statussaver.ui.VideosAdapter;
import callbacks.SelectionCallback;
import app.statussaver.listeners.RecyclerTouchListener;
import app.saver.MediaFileUtils;
import app.saver.MediaSharer;
import app.saver.PackageChecker;
import app.saver.PermissionChecker;
import app.saver.PreferenceStore;
import app.saver.StatusStorage;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;
import com.app.nativex.statussaver.views.CustomRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements SelectionCallback so that the activity's context bar can ask this fragment for
 * storage access through requestAccess.
 */
public class WhatsappRecentVideosFragmentNew extends Fragment implements SelectionCallback {

    public static final int defaultIndex = 0;
    public ArrayList<UriFileModel> files;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * fragment; download reports are posted to it with a delay.
     */
    public final Handler handler;
    public VideosAdapter adapter;
    public CustomRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned in onAttach; the context bar and completion dialog calls go through this reference.
     */
    public WhatsappActivity activity;
    /**
     * Set to true by a long press. While it is true, a plain tap toggles a video's selection. The
     * activity's recent-videos action sets it back to false.
     */
    public boolean multiselectMode;
    /**
     * The list the adapter draws. Positions from the touch listener index into it, and every
     * delete, share, select-all and download pass walks it.
     */
    public ArrayList<VideoModel> videoModels;
    public TextView noResultText;
    /**
     * Shown in place of the swipe-refresh list whenever the access check fails.
     */
    public RelativeLayout permissionNeededLayout;
    public LinearLayout progressLayout;
    public LinearLayout notificationsLayout;
    public Animation fadeOutAnimation;
    /**
     * Opens the system folder picker at an initial tree URI. Its result handler accepts only a
     * ".Statuses" folder.
     */
    public ActivityResultLauncher<Uri> folderPickerLauncher;
    /**
     * Requests StatusStorage.PERMISSIONS; results are delivered to PermissionResultCallback.
     */
    public final ActivityResultLauncher permissionLauncher;
    public TextView allowTextView;

    public WhatsappRecentVideosFragmentNew() {
        this.handler = new Handler();
        this.multiselectMode = false;

        // Launchers are registered in the constructor because registerForActivityResult must be
        // called before the fragment is created. Only RESULT_CANCELED
        // swaps the permission layout for the list and re-checks access.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    permissionNeededLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    refreshPermissionView();
                }
            }
        });
        this.folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new ActivityResultCallback<Uri>() {

            @Override
            public void onActivityResult(Uri treeUri) {
                // A null URI means the picker closed without a choice, and nothing happens.
                if (treeUri != null) {
                    String path = treeUri.toString();
                    // The test is on the URI string's ending only. Any other folder keeps the old
                    // stored URI and gets the invalid-path dialog instead.
                    if (path.endsWith(".Statuses")) {
                        Log.e("onActivityResult: ", "" + treeUri);
                        try {
                            // A persistable grant keeps access across restarts. If taking it
                            // fails, the URI is still stored, so refreshPermissionView decides whether
                            // it is usable.
                            requireActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Source 0 stores the URI under "watreeuri" and source 1 under
                        // "wabfolder". Any other source stores nothing, and refreshPermissionView then
                        // returns without touching the views.
                        int statussrc = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
                        switch (statussrc) {
                            case 0:
                                PreferenceStore.getInstance(MyApp.instance).putString("watreeuri", treeUri.toString());
                                break;
                            case 1:
                                PreferenceStore.getInstance(MyApp.instance).putString("wabfolder", treeUri.toString());
                                break;
                        }
                        refreshPermissionView();
                    } else {
                        // The close icon only dismisses the dialog. Try again hands off to
                        // AllowClickListener, which also serves the Allow link.
                        final Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                        dialog.setContentView(R.layout.dialog_invalid_path);
                        ImageView ivCloseDialog = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
                        TextView btnTryAgain = (TextView) dialog.findViewById(R.id.btn_try_again);
                        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btnTryAgain.setOnClickListener(new AllowClickListener(WhatsappRecentVideosFragmentNew.this));
                        dialog.show();
                    }
                }
            }

        });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this));
        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new VideoCallbackAdapter(this));
    }

    /**
     * Chooses between loading statuses and showing the permission layout, based on the stored URI
     * for the current source. Source 0 needs a non-empty "watreeuri" that checkUriPermission
     * reports as readable. Source 1 only needs "wabfolder" to contain "w4b", and no system grant
     * is checked for it. Any other source returns with the views unchanged.
     */
    public final void refreshPermissionView() {
        String uriStr = PreferenceStore.getInstance(MyApp.instance).getString("watreeuri");
        String wabfolder = PreferenceStore.getInstance(MyApp.instance).getString("wabfolder");
        int statussrc = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
        switch (statussrc) {
            case 0: // Whatsapp
                // An empty stored value skips the grant check and falls through to the permission
                // layout.
                if (!uriStr.equals("")) {
                    Uri treeUri = Uri.parse(uriStr);
                    // Called outside any binder transaction, getCallingPid and getCallingUid
                    // return this process's own ids, so this checks whether the app itself holds
                    // the read grant.
                    boolean permissionGranted = getActivity().checkUriPermission(treeUri, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED;

                    if (permissionGranted) {
                        loadStatusesInBackground();
                        return;
                    }
                }
                break;
            case 1: // WhatsApp Business
                if (!wabfolder.equals("") && wabfolder.contains("w4b")) {
                    loadStatusesInBackground();
                    return;
                }
                break;
            default:
                return;
        }
        // Reached by every failed check for sources 0 and 1.
        permissionNeededLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Reached through SelectionCallback; it only forwards to the permission request.
     */
    @Override
    public final void requestAccess() {
        requestStorageAccess();
    }

    /**
     * Binds the views, runs the first access check, then installs the callbacks through which the
     * activity, the images fragment and the list reach this fragment. The views must be bound
     * before refreshPermissionView runs, because it toggles permissionNeededLayout,
     * swipeRefreshLayout and, through loadStatusesInBackground, progressLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        RelativeLayout layout = view.findViewById(R.id.rl_recy);
        noResultText = view.findViewById(R.id.tv_NoResult);
        recyclerView = view.findViewById(R.id.rv_fileList);
        progressLayout = view.findViewById(R.id.ll_progress);
        ProgressBar progressBar = view.findViewById(R.id.pb_loading);
        notificationsLayout = view.findViewById(R.id.ll_notifications_images);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        permissionNeededLayout = view.findViewById(R.id.ll_permission_needed);
        allowTextView = view.findViewById(R.id.tv_allow);

        getActivity();
        notificationsLayout.setOnClickListener(new NotificationsClickListener(this));
        new ArrayList<>();
        refreshPermissionView();
        // A pull gesture re-checks access and may start a new load. The spinner is stopped at once
        // because progressLayout shows the load instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshPermissionView();
            swipeRefreshLayout.setRefreshing(false);
        });
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        // The listener is held in a static field on the images fragment and captures this
        // instance, so the most recent onCreateView replaces any earlier listener.
        WhatsappRecentImagesFragment.reloadVideosListener = new WhatsappRecentImagesFragment.ReloadVideos() {
            @Override
            public void reload() {
                refreshPermissionView();
            }
        };
        ((WhatsappActivity) getActivity()).recentVideosCallback = new WhatsappActivity.OnRecentVideosActionListener() {
            // Leaves multiselect mode by clearing both the mode flag and the selection on every
            // model, then redrawing the whole list.
            @Override
            public void onAction() {
                multiselectMode = false;
                for (VideoModel videoModel : videoModels) {
                    videoModel.setMultiselectMode(false);
                    videoModel.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        };
        Objects.requireNonNull((WhatsappActivity) getActivity());
        ((WhatsappActivity) getActivity()).recentVideosRefresher = new WhatsappActivity.OnRefreshListener() {
            // Lets the activity trigger the same access check and reload that pull-to-refresh
            // performs.
            @Override
            public void onRefresh() {
                refreshPermissionView();
            }
        };
        ((WhatsappActivity) getActivity()).tabChangeListener = new WhatsappActivity.OnTabChangeListener() {
            // Deletes each selected video through DocumentsContract and drops it from videoModels.
            // A file counts only if it exists and deleteDocument returns true; a thrown error
            // counts as not deleted. Example: with three selected, one already missing and two
            // deleted, deletedCount is 2, so the success toast, an empty context-bar title and the
            // completion dialog follow.
            @Override
            public void onDelete() {
                ArrayList<VideoModel> selectedVideos = new ArrayList<>();
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        selectedVideos.add(videoModel);
                    }
                }

                // The adapter is refreshed before deletion too, so the empty-selection path still
                // redraws, and again after the removals.
                adapter.notifyDataSetChanged();

                if (selectedVideos.size() < 1) {
                    Toast.makeText(getActivity(), "Select videos to delete", Toast.LENGTH_SHORT).show();
                } else {
                    Context context = getActivity();
                    int deletedCount = 0;
                    for (VideoModel video : selectedVideos) {
                        // The index is looked up inside the loop because earlier removals shift
                        // positions. For example, removing index 2 moves the item at index 4 to
                        // index 3. If the model is not found, indexOf gives -1 and the remove
                        // below throws, which its catch absorbs.
                        int videoPosition = videoModels.indexOf(video);
                        Uri fileUri = Uri.parse(video.getStr_path());
                        // The stored path is treated as a single-document URI. A file that no
                        // longer exists is skipped and adds nothing to deletedCount.
                        if (DocumentFile.fromSingleUri(context, fileUri).exists()) {
                            boolean fileDeleted = false;
                            try {
                                fileDeleted = DocumentsContract.deleteDocument(context.getContentResolver(), fileUri);
                            } catch (Exception e) {
                            }
                            // Only a deleted file leaves the list.
                            if (fileDeleted) {
                                deletedCount++;
                                try {
                                    videoModels.remove(videoPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();

                    // Zero deletions, whether from missing files or failed calls, produce the
                    // failure toast and leave the context bar as it was.
                    if (deletedCount > 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                        activity.showContextBar("", WhatsappRecentVideosFragmentNew.this);
                        activity.showActionCompleteDialog(getResources().getString(R.string.successfully_deleted));

                    } else {
                        Toast.makeText(getActivity(), "Cannot delete status videos. Try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Makes a partial selection complete and flips a full or empty one. A partial
            // selection is cleared first, so that toggling every model then selects all of them.
            // Example: with 2 of 5 selected, both are cleared, all 5 toggle on and the bar reads
            // "5 selected". With 5 of 5 selected, all clear to "0 selected"; with 0 of 5, all 5
            // become selected.
            @Override
            public void onSelectAll() {
                ArrayList<VideoModel> selectedVideos = new ArrayList<>();
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        selectedVideos.add(videoModel);
                    }
                }

                if (selectedVideos.size() > 0 && selectedVideos.size() < videoModels.size()) {
                    for (VideoModel videoModel : selectedVideos) {
                        videoModel.setSelected(false);
                    }
                }

                for (VideoModel videoModel : videoModels) {
                    videoModel.toggle();
                }

                int count = 0;
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        count++;
                    }
                }
                adapter.notifyDataSetChanged();
                activity.showContextBar(count + " selected", WhatsappRecentVideosFragmentNew.this);

            }

            // Gathers the selected models and passes them to MediaSharer. An exception from
            // sharing is only printed, and the user sees no message.
            @Override
            public void onShare() {
                ArrayList<VideoModel> selectedVideos = new ArrayList<>();
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        selectedVideos.add(videoModel);
                    }
                }

                if (selectedVideos.size() < 1) {
                    Toast.makeText(getActivity(), "Select videos to share", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        MediaSharer.share(selectedVideos, getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Saves every selected video with MediaFileUtils.saveDocument, using its path as a
            // URI, then reports the result and reloads.
            @Override
            public void onDownload() {
                ArrayList<VideoModel> selectedVideos = new ArrayList<>();
                // When permissions are missing, access is requested and the method returns without
                // saving, on every SDK level. On R and later, if requestStorageAccess itself
                // throws, the catch lets the save go ahead anyway.
                if (PermissionChecker.hasMissingPermissions()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        requestStorageAccess();
                        return;
                    } else {
                        try {
                            requestStorageAccess();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    int failed = 0;
                    for (VideoModel videoModel : videoModels) {
                        if (videoModel.isSelected()) {
                            selectedVideos.add(videoModel);
                            Context context = getActivity();
                            PackageChecker.check();
                            String fileName = videoModel.getStr_path().substring(videoModel.getStr_path().lastIndexOf("/") + 1);
                            File source = new File(videoModel.getStr_path());
                            File destination = new File(StatusStorage.mediaDirectory);
                            try {
                                Uri filePath = Uri.parse(videoModel.getStr_path());
                                // Each failed save is counted on its own, so the remaining
                                // selected videos are still saved.
                                if (!MediaFileUtils.saveDocument(getActivity(), filePath)) {
                                    failed++;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A failed save is said at once; otherwise the result follows a second later.
                    if (failed > 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    } else {
                        // The report runs on handler one second later and checks isAdded first, so
                        // a fragment that is detached within that second shows nothing. With no
                        // selection, failed stays 0 and the report shows its select hint instead.
                        ImageDownloadReport report = new ImageDownloadReport();
                        report.selected = selectedVideos;
                        report.fragment = WhatsappRecentVideosFragmentNew.this;
                        handler.postDelayed(report, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every download attempt that gets past the permission check,
                // re-checking access and reloading the list.
                refreshPermissionView();

            }

        };
        // A long press enters multiselect mode, marks every model with it, then toggles the
        // pressed item. A tap toggles only while the mode is on, so outside that mode a tap does
        // nothing here.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemActionListener() {
            @Override
            public void onLongClick(int position) {
                if (!multiselectMode) {
                    multiselectMode = true;
                    for (VideoModel videoModel : videoModels) {
                        videoModel.setMultiselectMode(multiselectMode);
                    }
                }
                toggleSelection(WhatsappRecentVideosFragmentNew.this, position);
            }

            @Override
            public void onClick(int position) {
                if (multiselectMode) {
                    toggleSelection(WhatsappRecentVideosFragmentNew.this, position);
                }
            }
        }));
        allowTextView.setOnClickListener(new AllowClickListener(this));
        return view;
    }

    /**
     * Shows progress and the list and hides the permission layout, then starts a fresh
     * MediaLoaderTask thread on each call, so repeated refreshes can run several loads at once.
     */
    public final void loadStatusesInBackground() {
        progressLayout.setVisibility(View.VISIBLE);
        permissionNeededLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        new Thread(new MediaLoaderTask(this, 1)).start();
    }

    /**
     * Builds a UriFileModel, with its last-modified time, for each child of the current source's
     * tree URI. It returns null when the stored URI is empty, which includes any source other than
     * 0 or 1. It also returns null when the tree does not exist, is not a directory, or cannot be
     * both read and written, so callers must handle null.
     */
    public final ArrayList<UriFileModel> loadFiles() {
        ArrayList<UriFileModel> statuses = new ArrayList<UriFileModel>();
        String wabFolderUri = "";
        int statussrc = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
        switch (statussrc) {
            case 0:
                wabFolderUri = PreferenceStore.getInstance(MyApp.instance).getString("watreeuri");
                break;
            case 1: // WhatsApp Business
                wabFolderUri = PreferenceStore.getInstance(MyApp.instance).getString("wabfolder");
                break;
        }

        if (wabFolderUri.equals("")) return null;

        DocumentFile wabFolderFile = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(), Uri.parse(wabFolderUri));
        if (wabFolderFile.exists() && wabFolderFile.isDirectory() && wabFolderFile.canRead() && wabFolderFile.canWrite()) {
            // Every child is kept, with no filter on name or file type.
            DocumentFile[] children = wabFolderFile.listFiles();
            for (int i = 0; i < children.length; i++) {
                DocumentFile docFile = children[i];
                Uri filePath = docFile.getUri();
                statuses.add(new UriFileModel(docFile, filePath, docFile.lastModified()));
            }
            // "showappopenad" goes back to true only after a successful read.
            // openTreePicker clears it.
            PreferenceStore.getInstance(MyApp.instance).putBoolean("showappopenad", true);
            return statuses;
        }
        return null;
    }

    public final void requestStorageAccess() {
        permissionLauncher.launch(StatusStorage.PERMISSIONS);
    }

    /**
     * The picker opens at a fixed initial document URI in primary storage, and only when the
     * com.whatsapp package is installed; otherwise a toast asks the user to install it.
     */
    public final void openTreePicker(String wabFolderPath) {
        PreferenceStore.getInstance(MyApp.instance).putBoolean("showappopenad", false);

        Uri defautlDirUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia");
        // Appends a document segment to the tree URI, giving the picker the initial location it
        // should open at.
        defautlDirUri = Uri.withAppendedPath(defautlDirUri, "/document/primary%3AAndroid%2Fmedia%2F");
        if (PackageChecker.isPackageInstalled(getActivity(), "com.whatsapp")) {
            folderPickerLauncher.launch(defautlDirUri);
        } else {
            Toast.makeText(getActivity(), "Please install WhatsApp For Download Status!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Static, so listeners can pass the fragment in. A position at or beyond videoModels.size() is
     * ignored, as is a null model or a fragment with no activity attached. Otherwise the model is
     * flipped and all models are recounted for the context bar; for example, with two selected,
     * tapping a third shows "3 selected".
     */
    public static void toggleSelection(WhatsappRecentVideosFragmentNew frag, int pos) {
        if (pos < frag.videoModels.size()) {
            VideoModel model = frag.videoModels.get(pos);
            ArrayList<VideoModel> selectedVideo = new ArrayList<>();
            if (model != null && frag.activity != null) {
                model.toggle();

                for (VideoModel video : frag.videoModels) {
                    if (video.isSelected()) {
                        selectedVideo.add(video);
                    }
                }

                frag.activity.showContextBar(String.valueOf(selectedVideo.size()) + " selected", frag);
                frag.adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Stores the context in activity as a WhatsappActivity. Any other host is rethrown as a
     * ClassCastException that includes the context in its message.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.activity = (WhatsappActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentToActivity");
        }
    }

    public interface ReloadImages {
    }

    public interface ReloadSaved {
    }
}
