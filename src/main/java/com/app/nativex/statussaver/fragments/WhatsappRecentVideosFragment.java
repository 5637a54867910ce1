/*
 * Lists the recent status videos from a document tree the user has granted, and lets the user
 * select, delete, share and save them. onCreateView finds the views and puts handlers into
 * WhatsappActivity's select-all, delete, share, download, clear and refresh hooks. It then calls
 * refreshPermissionView, which reads the current source (0 or 1) from PreferenceStore and checks
 * read permission on that source's stored tree URI. With permission, showNoPermissionState loads
 * files on a background thread; without it, the permission panel is shown. Selection lives in each
 * VideoModel's selected and multiselect flags, and the adapter is notified after each change. All
 * result launchers are registered in the constructor.
 */
package com.app.nativex.statussaver.fragments;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;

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
import android.os.storage.StorageManager;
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

import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.statussaver.ui.VideosAdapter;
import callbacks.SelectionCallback;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;
import com.app.nativex.statussaver.views.CustomRecyclerView;
import app.dialogs.SaveDialog;
import app.statussaver.listeners.RecyclerTouchListener;
import app.saver.MediaFileUtils;
import app.saver.MediaSharer;
import app.saver.PackageChecker;
import app.saver.PermissionChecker;
import app.saver.PreferenceStore;
import app.saver.StatusStorage;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements SelectionCallback through requestAccess. The selection handlers read videoModels and
 * adapter without null checks, so both must be set before any of them runs.
 */
public class WhatsappRecentVideosFragment extends Fragment implements SelectionCallback {


    /**
     * Notified after every selection or deletion change so that the list redraws from the
     * VideoModel flags.
     */
    public VideosAdapter adapter;
    /**
     * Indexed in the same order as the recycler rows: toggleSelection uses a row position directly
     * as an index into this list.
     */
    public ArrayList<VideoModel> videoModels;

    /**
     * Set in onAttach. Until then it is null, and toggleSelection does nothing while it is null.
     */
    public WhatsappActivity activity;
    /**
     * Clicks go to NotificationsClickListener, and FadeOutEndListener hides this layout when a
     * fade ends.
     */
    public LinearLayout notificationsLayout;
    public LinearLayout progressLayout;

    public final Handler handler = new Handler();
    /**
     * Loaded from R.anim.fade_out in onCreateView, so it is null before the view exists.
     */
    public Animation fadeOutAnimation;

    public CustomRecyclerView recyclerView;
    /**
     * Becomes true on the first long click and false again when WhatsappActivity runs
     * recentVideosCallback. Plain clicks change selection only while it is true.
     */
    public boolean multiselectMode = false;

    public SwipeRefreshLayout swipeRefreshLayout;

    public RelativeLayout permissionNeededLayout;
    public TextView noResultText;
    public TextView allowTextView;

    /**
     * Static, so it is shared by every instance. Both save paths call reload() on it with no null
     * check, so it must be assigned before any save.
     */
    public static ReloadSaved reloadListener;
    /**
     * Its result is used only when the picked tree URI ends in WA_MEDIA; any other pick opens the
     * invalid-path dialog.
     */
    public ActivityResultLauncher waMediaFolderLauncher;
    public final ActivityResultLauncher mediaPermissionLauncher;
    /**
     * Its result callback runs saveSelected only when every requested permission was granted.
     */
    public final ActivityResultLauncher storagePermissionLauncher;
    public ActivityResultLauncher folderPickerLauncher;

    /**
     * Builds a tree URI for Download/statusSaverAM/WA_MEDIA on primary storage; in the path, %3A
     * encodes ':' and %2F encodes '/'. It then opens the system folder picker with read, write,
     * persistable and prefix grants. The picker starts at that folder only on API 26 and above,
     * because EXTRA_INITIAL_URI exists only from that level. The result goes to whichever launcher
     * the caller passes.
     */
    public static void launchFolderPicker(WhatsappRecentVideosFragment fragment, ActivityResultLauncher pickFolderLauncher) {
        StorageManager sm = (StorageManager) fragment.getActivity().getSystemService(Context.STORAGE_SERVICE);
        String path = "primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA";
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/" + path);
        DocumentFile df = DocumentFile.fromTreeUri(fragment.getActivity(), uri);

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;

        intent.setFlags(takeFlags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, df.getUri());
        }
        pickFolderLauncher.launch(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // The layout is shared with the image list, and every view below is looked up in it by ID.
        View v = inflater.inflate(R.layout.fragment_whatsapp_image,
                container, false);

        swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
        RelativeLayout rl_recy = v.findViewById(R.id.rl_recy);
        noResultText = v.findViewById(R.id.tv_NoResult);
        recyclerView = v.findViewById(R.id.rv_fileList);
        progressLayout = v.findViewById(R.id.ll_progress);
        ProgressBar pb_loading = v.findViewById(R.id.pb_loading);

        // ll_no_content is handed to the recycler as its empty view.
        recyclerView.setEmptyView(v.findViewById(R.id.ll_no_content));
        notificationsLayout = v.findViewById(R.id.ll_notifications_images);
        TextView tv_message = v.findViewById(R.id.tv_message);
        permissionNeededLayout = v.findViewById(R.id.ll_permission_needed);
        allowTextView = v.findViewById(R.id.tv_allow);

        getActivity();


        notificationsLayout.setOnClickListener(new NotificationsClickListener(this, 1));

        new ArrayList<>();
        // Decides between the permission panel and the file list, and may start loading before the
        // listeners below are attached.
        refreshPermissionView();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);

        // Lets the recent images fragment refresh this fragment through a static hook, so that
        // hook points at the newest instance created.
        WhatsappRecentImagesFragment.reloadVideosListener = () -> refreshPermissionView();
        // Update action bar listeners
        ((WhatsappActivity) getActivity()).recentVideosCallback = () -> {
            multiselectMode = false;
            for (VideoModel videoModel : videoModels) {
                videoModel.setMultiselectMode(false);
                videoModel.setSelected(false);
            }
            adapter.notifyDataSetChanged();
        };

        ((WhatsappActivity) getActivity()).recentVideosRefresher = () -> refreshPermissionView();

        ((WhatsappActivity) getActivity()).tabChangeListener = new WhatsappActivity.OnTabChangeListener() {
            @Override
            public void onSelectAll() {
                ArrayList<VideoModel> selectedFiles = new ArrayList<>();
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        selectedFiles.add(videoModel);
                    }
                }
                int selectedCount = 0;
                // With a partial selection, clear it first so toggling selects everything
                if (selectedFiles.size() > 0 && selectedFiles.size() < videoModels.size()) {
                    for (VideoModel videoModel : selectedFiles) {
                        videoModel.setSelected(false);
                    }
                }
                for (VideoModel videoModel : videoModels) {
                    videoModel.toggle();
                    if (videoModel.isSelected()) {
                        selectedCount++;
                    }
                }
                adapter.notifyDataSetChanged();
                // The count is recomputed after toggling, so the bar shows the final state, for
                // example "5 selected" or "0 selected".
                activity.showContextBar(selectedCount + " selected", WhatsappRecentVideosFragment.this);
            }

            @Override
            public void onDelete() {
                ArrayList<VideoModel> selectedFiles = new ArrayList<>();
                Uri uri = null;
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        selectedFiles.add(videoModel);
                    }
                }

                if (selectedFiles.size() < 1) {
                    Toast.makeText(getActivity(), "Select images to delete", Toast.LENGTH_SHORT).show();
                } else {

                    Context mContext = getActivity();
                    int successfulOps = 0;
                    for (VideoModel videoModel : selectedFiles) {
                        // indexOf is looked up again on each pass against the list as it stands
                        // after earlier removals, so the index matches the current positions. It
                        // is -1 for a model no longer in the list, and the resulting exception
                        // from remove is caught below.
                        int index = videoModels.indexOf(videoModel);
                        uri = Uri.parse(videoModel.getStr_path());
                        // Items that fail the exists check stay in the list and are not counted.
                        if (DocumentFile.fromSingleUri(mContext, uri).exists()) {
                            boolean deleted = false;
                            try {
                                // deleteDocument needs a document URI, so getStr_path must hold a
                                // content URI and not a file path.
                                deleted = DocumentsContract.deleteDocument(mContext.getContentResolver(), uri);
                            } catch (Exception ignore) {
                                // Ignore if delete fails
                            }

                            // Only confirmed deletes add to successfulOps and leave the list.
                            if (deleted) {
                                successfulOps++;
                                try {
                                    videoModels.remove(index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    // A single notify after all removals, instead of one per item.
                    adapter.notifyDataSetChanged();

                    if (successfulOps > 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                        // Passing an empty title after a successful delete updates the context bar
                        // for this fragment.
                        activity.showContextBar("", WhatsappRecentVideosFragment.this);

                        activity.showActionCompleteDialog(getResources().getString(R.string.successfully_deleted));
                    } else {
                        Toast.makeText(getActivity(), "Cannot delete status images. Try again later", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onShare() {
                ArrayList<VideoModel> selectedFiles = new ArrayList<>();
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected())
                        selectedFiles.add(videoModel);
                }

                if (selectedFiles.size() < 1) {
                    Toast.makeText(getActivity(), "Select images to share", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        MediaSharer.share(selectedFiles, getActivity());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onDownload() {
                // Filled during the save loop and read later by the delayed runnable, so the count
                // it shows is from this download.
                ArrayList<VideoModel> selectedFiles = new ArrayList<>();

                // When permissions are missing, the permission request is launched and the method
                // returns. On API 30 and above, a launch that throws falls through to the copy
                // below.
                if (PermissionChecker.hasMissingPermissions()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        storagePermissionLauncher.launch(StatusStorage.PERMISSIONS);
                        return;
                    } else {
                        try {
                            storagePermissionLauncher.launch(StatusStorage.PERMISSIONS);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    String filePath = "";
                    int failed = 0;
                    // filePath ends up holding the last selected path, which is what the dialog
                    // receives. With nothing selected or a failed save it is empty.
                    for (VideoModel videoModel : videoModels) {
                        if (videoModel.isSelected()) {
                            selectedFiles.add(videoModel);
                            getActivity();
                            PackageChecker.check();
                            filePath = videoModel.getStr_path();
                            // fileName, source and destinationPath are computed here, but the copy
                            // below uses only the parsed URI.
                            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

                            File source = new File(filePath);

                            File destinationPath = new File(StatusStorage.mediaDirectory);

                            // copy file to wa folder
                            try {
                                Uri selectedTreeUri = Uri.parse(filePath);
                                // Each item's path is parsed as a content URI. A failure on one
                                // item is counted and the loop continues with the rest.
                                if (!MediaFileUtils.saveDocument(getActivity(), selectedTreeUri)) {
                                    failed++;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs even when nothing was selected, so the saved list reloads after every
                    // download attempt.
                    reloadListener.reload();
                    final int failedCount = failed;
                    // The dialog gets an empty path if any item failed; otherwise it gets the last
                    // saved path.
                    SaveDialog saveDialog = new SaveDialog(getActivity(), failedCount > 0 ? "" : filePath);
                    saveDialog.show();

                    // This local Handler hides the field of the same name and is bound to the
                    // looper of the calling thread.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            // Three outcomes: nothing selected; at least one failure, for example
                            // 1 of 3, which shows something_went_wrong; or all saved, for example
                            // 3, which shows " 3 images downloaded" and the completion dialog.
                            if (selectedFiles.size() < 1) {
                                Toast.makeText(getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
                            } else if (failedCount > 0) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), " " + selectedFiles.size() + " images downloaded", Toast.LENGTH_SHORT).show();
                                activity.showActionCompleteDialog(" " + selectedFiles.size() + " images downloaded");
                            }
                        }
                    };
                    // The result message appears one second after the save dialog opens, while
                    // the fragment is still attached.
                    handler.postDelayed(runnable, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reload files
                refreshPermissionView();

            }

        };

        // When an item is clicked
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemActionListener() {
            @Override
            public void onClick(int position) {
                if (multiselectMode) {
                    toggleSelection(WhatsappRecentVideosFragment.this, position);
                }
            }

            @Override
            public void onLongClick(int position) {
                if (!multiselectMode) {
                    multiselectMode = true;
                    for (VideoModel videoModel : videoModels) {
                        videoModel.setMultiselectMode(multiselectMode);
                    }
                }

                toggleSelection(WhatsappRecentVideosFragment.this, position);
            }
        }));


        allowTextView.setOnClickListener(new OpenWhatsappClickListener(this));


        return v;
    }

    @Override
    public final void requestAccess() {
        mediaPermissionLauncher.launch(StatusStorage.PERMISSIONS);
    }


    /**
     * Does the same save as onDownload without the permission check. storagePermissionLauncher
     * calls it once all permissions are granted, and waMediaFolderLauncher calls it after a
     * WA_MEDIA folder is picked.
     */
    public final void saveSelected() {
        ArrayList<VideoModel> selectedFiles = new ArrayList<>();
        try {
            String filePath = "";
            int failed = 0;
            for (VideoModel videoModel : videoModels) {
                if (videoModel.isSelected()) {
                    selectedFiles.add(videoModel);
                    getActivity();
                    PackageChecker.check();
                    filePath = videoModel.getStr_path();
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

                    File source = new File(filePath);

                    File destinationPath = new File(StatusStorage.mediaDirectory);

                    // copy file to wa folder
                    try {
                        Uri selectedTreeUri = Uri.parse(filePath);
                        // A false result counts as a failure. An exception is only printed and is
                        // not counted, so the dialog can still get the path.
                        if (!MediaFileUtils.saveDocument(getActivity(), selectedTreeUri)) {
                            failed++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Has the same null precondition as in onDownload: reloadListener must already be set.
            reloadListener.reload();
            final int failedCount = failed;
            SaveDialog saveDialog = new SaveDialog(getActivity(), failedCount > 0 ? "" : filePath);
            saveDialog.show();

            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (selectedFiles.size() < 1) {
                        Toast.makeText(getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
                    } else if (failedCount > 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), " " + selectedFiles.size() + " images downloaded", Toast.LENGTH_SHORT).show();
                        activity.showActionCompleteDialog(" " + selectedFiles.size() + " images downloaded");
                    }
                }
            };
            // The one-second delay shows the result after the save dialog, and isAdded stops the
            // toast once the fragment is detached.
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reload files
        refreshPermissionView();
    }

    /**
     * Holds file entries as UriFileModel values.
     */
    public ArrayList<UriFileModel> files;

    /**
     * Returns null when no tree URI is stored for the current source, including any source other
     * than 0 or 1. It also returns null when the directory is missing, is not a directory, or
     * cannot be both read and written. Otherwise it returns one UriFileModel for every child of
     * the tree, with that child's lastModified, in the order listFiles gives.
     */
    public final ArrayList<UriFileModel> loadFiles() {
        ArrayList<UriFileModel> fileModels = new ArrayList<>();
        //Load All file
        String selectedTreeUri = "";
        int currentSource = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");

        if (currentSource == 0) {
            selectedTreeUri = PreferenceStore.getInstance(MyApp.instance).getString("watreeuri");
        } else if (currentSource == 1) {
            selectedTreeUri = PreferenceStore.getInstance(MyApp.instance).getString("wabfolder");

        }


        if (selectedTreeUri.equals(""))
            return null;

        Uri uri = Uri.parse(selectedTreeUri);
        // requireActivity throws IllegalStateException if the fragment is not attached, which
        // matters when this runs on a background thread after detach.
        DocumentFile directory = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(), uri);

        if (!directory.exists() || !directory.isDirectory() || !directory.canRead() || !directory.canWrite())
            return null;

        for (DocumentFile file : directory.listFiles()) {
            Uri _uri = file.getUri();
            fileModels.add(new UriFileModel(file, _uri, file.lastModified()));
        }

        // Allow the app open ad again
        PreferenceStore.getInstance(MyApp.instance).putBoolean("showappopenad", Boolean.TRUE);

        return fileModels;

    }


    /**
     * For source 0 it checks the tree URI stored as watreeuri. For source 1 it checks wabfolder,
     * but only if that string contains "Business"; otherwise permission stays false. For any other
     * source it returns and leaves all views as they are.
     */
    public final void refreshPermissionView() {
        // Check for permission to show files
        boolean permissionGranted = false;

        String selectedTreeUri = PreferenceStore.getInstance(MyApp.instance).getString("watreeuri");
        String wabfolder = PreferenceStore.getInstance(MyApp.instance).getString("wabfolder");

        int currentSource = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");

        if (currentSource == 0) {
            if (!selectedTreeUri.equals("")) {
                // Check read permission on the selected folder
                Uri uri = Uri.parse(selectedTreeUri);

                // Outside a binder call, getCallingPid and getCallingUid return this app's own
                // process and user, so this checks the app's own persisted grant.
                int granted = getActivity().checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                permissionGranted = granted == PackageManager.PERMISSION_GRANTED;
            }

        } else if (currentSource == 1) {
            if (!wabfolder.equals("")) {
                if (wabfolder.contains("Business")) {
                    // Check read permission on the selected folder
                    Uri uri = Uri.parse(wabfolder);

                    int granted = getActivity().checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    permissionGranted = granted == PackageManager.PERMISSION_GRANTED;
                }

            }
        } else {
            return;
        }


        // When permission is granted, showNoPermissionState hides the permission panel and starts
        // loading; otherwise the permission panel replaces the list.
        if (permissionGranted)
            showNoPermissionState();
        else {
            permissionNeededLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress panel and the list, then loads on a new thread; each call starts another
     * MediaLoaderTask thread.
     */
    public final void showNoPermissionState() {
        progressLayout.setVisibility(View.VISIBLE);
        permissionNeededLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        // Reload files
        new Thread(new MediaLoaderTask(this, 1)).start();

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            activity = (WhatsappActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentToActivity");
        }
    }

    // toggle selected status
    public static void toggleSelection(WhatsappRecentVideosFragment fragment, int position) {
        if (position < fragment.videoModels.size()) {
            VideoModel videoModel = fragment.videoModels.get(position);
            ArrayList<VideoModel> selectedFiles = new ArrayList<>();
            if (videoModel != null && fragment.activity != null) {
                videoModel.toggle();
                //Update selected List
                for (VideoModel vm : fragment.videoModels) {
                    if (vm.isSelected())
                        selectedFiles.add(vm);
                }
                fragment.activity.showContextBar(String.valueOf(selectedFiles.size()) + " selected", fragment);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    public WhatsappRecentVideosFragment() {
        // Register all result launchers used in this fragment
         registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_CANCELED) {
                permissionNeededLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                refreshPermissionView();
            }
        });

         // Accepts only a picked tree whose URI ends in ".Statuses". It keeps read and write
         // access across restarts and stores the URI under the key for the current source,
         // watreeuri for 0 or wabfolder for 1. Any other pick opens the invalid-path dialog, whose
         // try-again button goes through SourceChooserClickListener.
         folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();

                Uri uri = data.getData();

                if (uri.toString().endsWith(".Statuses")) {
                    Log.e("onActivityResult: ", "" + uri);
                    try {
                        // If taking the persistable grant fails, the URI is still stored, and
                        // refreshPermissionView then reports no permission.
                        requireActivity().getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int currentSource = PreferenceStore.getInstance(getActivity()).getInt("currentstatussource");
                    if (currentSource == 0) {
                        PreferenceStore.getInstance(getActivity()).putString("watreeuri", uri.toString());
                    } else if (currentSource == 1) {
                        PreferenceStore.getInstance(getActivity()).putString("wabfolder", uri.toString());
                    }

                    refreshPermissionView();
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                    dialog.setContentView(R.layout.dialog_invalid_path);

                    ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
                    TextView btn_try_again = dialog.findViewById(R.id.btn_try_again);

                    iv_close_dialog.setOnClickListener(new DismissDialogClickListener(dialog));
                    btn_try_again.setOnClickListener(new SourceChooserClickListener(WhatsappRecentVideosFragment.this, dialog));
                    dialog.show();
                }
            }
        });

        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback2(this));

         mediaPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallbackAlt(this));

         storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
             // The map holds one Boolean per permission. For example, {read=true, write=false}
             // saves nothing, while an empty map contains no FALSE and so saves.
             if (!((java.util.Map<?, ?>) result).containsValue(Boolean.FALSE)) {
                 saveSelected();
             }
         });

         // A picked tree ending in WA_MEDIA is persisted, then the selection is saved, the saved
         // list reloaded and the adapter told true. A non-matching pick reopens the picker through
         // the dialog. A cancel tells the adapter false and shows permission_denied.
         waMediaFolderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                Uri uri = data.getData();
                if (uri.toString().endsWith("WA_MEDIA")) {
                    try {
                        requireActivity().getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    saveSelected();
                    reloadListener.reload();
                    adapter.onRefreshRequested(Boolean.TRUE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                    dialog.setContentView(R.layout.dialog_invalid_path);

                    ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
                    TextView btn_try_again = dialog.findViewById(R.id.btn_try_again);

                    iv_close_dialog.setOnClickListener(new DismissDialogClickListener(dialog));
                    btn_try_again.setOnClickListener(new RecentImagesActionClickListener(WhatsappRecentVideosFragment.this, waMediaFolderLauncher, dialog));
                    dialog.show();
                }
            } else {
                adapter.onRefreshRequested(Boolean.FALSE);
                Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            }

        });


        // Has the same WA_MEDIA check as waMediaFolderLauncher but reports the result through
        // adapter.startDownload. Its try-again button relaunches waMediaFolderLauncher, not this
        // launcher.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                Uri uri = data.getData();
                if (uri.toString().endsWith("WA_MEDIA")) {
                    try {
                        requireActivity().getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.startDownload(Boolean.TRUE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                    dialog.setContentView(R.layout.dialog_invalid_path);

                    ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
                    TextView btn_try_again = dialog.findViewById(R.id.btn_try_again);

                    iv_close_dialog.setOnClickListener(new DismissDialogClickListener(dialog));
                    btn_try_again.setOnClickListener(new RecentImagesActionClickListener(WhatsappRecentVideosFragment.this, waMediaFolderLauncher, dialog));
                    dialog.show();
                }
            } else {
                adapter.startDownload(Boolean.FALSE);
                Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            }
        });

        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this));
    }


    public final void openTreePicker(String appendString) {
        // Set preference to don't show appopen ad
        PreferenceStore.getInstance(MyApp.instance).putBoolean("showappopenad", Boolean.FALSE);
        StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);

        Intent intent;
        String path;

        // From API 29, the volume's own picker intent carries a root URI. Replacing "/root/" with
        // "/document/" and appending "%3A" plus appendString turns, for example, .../root/primary
        // into .../document/primary%3A followed by appendString. Older versions build the same
        // document URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri targetUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            String scheme = targetUri.toString();
            scheme = scheme.replace("/root/", "/document/");
            path = scheme + "%3A" + appendString;
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            path = "content://com.android.externalstorage.documents/document/primary" + "%3A";
            path += appendString;
        }

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(path));

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The picked folder is handled by folderPickerLauncher, which accepts it only if it ends
        // in ".Statuses".
        folderPickerLauncher.launch(intent);
    }

    /**
     * For appName "X" this returns "Please install X For Download Status!".
     */
    public final String buildNotInstalledMessage(String appName) {
        return "Please install " + appName + " For Download Status!";
    }

    public interface ReloadImages{
        void reload();
    }
    /**
     * The type of the static reloadListener; its reload runs after every save in this fragment.
     */
    public interface ReloadSaved {
        void reload();
    }
}
