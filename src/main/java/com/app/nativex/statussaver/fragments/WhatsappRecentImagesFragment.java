/*
 * Lists status images from a folder the user grants through the storage access framework, and lets
 * the user select, share, delete and save them. onAttach keeps the host activity. onCreateView
 * binds views, hooks touch selection and installs refresh, reset and context-menu callbacks on the
 * host, then calls refreshPermissionView. That check reads the stored tree URI for the current
 * source and either starts a background MediaLoaderTask or shows the permission prompt. Picker and
 * permission results arrive through launchers registered in the constructor. Selection lives in
 * each VideoModel's flag inside videoModels, and the static reload listeners must be set before a
 * folder is accepted or a save runs.
 */
package com.app.nativex.statussaver.fragments;

import androidx.documentfile.provider.DocumentFile;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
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

public class WhatsappRecentImagesFragment extends Fragment implements SelectionCallback {

    /**
     * Static, so it is shared by every instance. It is called without a null check after each save
     * and after a WA_MEDIA folder is granted, so it must be assigned before those paths run.
     */
    public static ReloadSaved reloadSavedListener;

    /**
     * Static and called without a null check once a ".Statuses" folder is accepted in the folder
     * picker result, so it must be assigned before the user picks a folder.
     */
    public static ReloadVideos reloadVideosListener;
    public final Handler handler = new Handler();
    /**
     * The list that selection, share, delete and save walk. Adapter positions index straight into
     * it, so it must stay in the adapter's order.
     */
    public ArrayList<VideoModel> videoModels;
    public ArrayList<UriFileModel> uriFiles;
    public TextView allowTextView;
    /**
     * Turned on by the first long press and cleared by the host's reset callback. While it is
     * true, a plain tap toggles selection instead of doing nothing.
     */
    public boolean multiselectMode = false;
    public CustomRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noResultText;
    public LinearLayout progressLayout;
    /**
     * Requests StatusStorage.PERMISSIONS before a save. Its callback runs saveSelectedImages only
     * when the result map holds no false entry.
     */
    public final ActivityResultLauncher storagePermissionLauncher;
    /**
     * Tapping it goes to NotificationsClickListener, and HideOnAnimationEndListener sets it to
     * GONE when its animation finishes.
     */
    public LinearLayout notificationsLayout;
    public VideosAdapter adapter;
    public Animation fadeOutAnimation;
    /**
     * The host, stored by onAttach. It is used for the context bar and the completion dialog, so
     * those paths need the fragment attached.
     */
    public WhatsappActivity activity;
    public RelativeLayout permissionNeededLayout;
    /**
     * Launched by openTreePicker. Its result is accepted only when the picked tree URI ends in
     * ".Statuses".
     */
    public ActivityResultLauncher folderPickerLauncher;
    /**
     * Launched by requestAccess with StatusStorage.PERMISSIONS. The outcome goes to
     * PermissionResultCallbackAlt.
     */
    public final ActivityResultLauncher mediaPermissionLauncher;
    /**
     * Accepts a folder only when its URI ends in "WA_MEDIA". On success it saves the current
     * selection into that folder's grant.
     */
    public ActivityResultLauncher waMediaFolderLauncher;
    /**
     * Same "WA_MEDIA" check as waMediaFolderLauncher, but the outcome is passed to
     * adapter.startDownload instead of saving here.
     */
    public ActivityResultLauncher waMediaPermissionLauncher;

    /**
     * Sets up the picker and permission result callbacks. They touch view fields assigned in
     * onCreateView, so it must have run before any result arrives.
     */
    public WhatsappRecentImagesFragment() {
        // AndroidX requires every registerForActivityResult call before the fragment reaches
        // CREATED, which is why all launchers are registered in the constructor and none later.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                // A RESULT_CANCELED result hides the permission prompt and re-checks the stored
                // grant.
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    permissionNeededLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    refreshPermissionView();
                }
            }
        });
        // Handles the status-folder pick. Only RESULT_OK is handled, and any other code leaves
        // everything as it was.
        folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri data = result.getData().getData();
                    // The check is on the raw URI string. For example, a tree URI ending
                    // "%2FMedia%2F.Statuses" passes, while one ending "%2FMedia" or with a
                    // trailing slash opens the invalid-path dialog.
                    if (data.toString().endsWith(".Statuses")) {
                        Log.e("onActivityResult: ", "" + data);
                        try {
                            // The grant persists for reading and writing. A failure is only
                            // logged, and the URI is stored anyway.
                            requireActivity().getContentResolver().takePersistableUriPermission(data,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The URI is filed under "watreeuri" for source 0 or "wabfolder" for
                        // source 1. Any other source value stores nothing, and
                        // refreshPermissionView then returns without changing views.
                        int source = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
                        if (source == 0) {
                            PreferenceStore.getInstance(MyApp.instance).putString("watreeuri", data.toString());
                        } else if (source == 1) {
                            PreferenceStore.getInstance(MyApp.instance).putString("wabfolder", data.toString());
                        }
                        // Run after storing, so the re-check finds the new URI and its grant and
                        // can start loading.
                        refreshPermissionView();
                        reloadVideosListener.reload();
                    } else {
                        // The invalid-path dialog offers close, which dismisses it, and try again,
                        // which is handed to RecentImagesSourceClickListener with this fragment
                        // and the dialog.
                        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                        dialog.setContentView(R.layout.dialog_invalid_path);
                        View closeView = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
                        View tryAgainView = (TextView) dialog.findViewById(R.id.btn_try_again);
                        closeView.setOnClickListener(new DismissDialogClickListener(dialog));
                        tryAgainView.setOnClickListener(new RecentImagesSourceClickListener(WhatsappRecentImagesFragment.this, dialog));
                        dialog.show();
                    }
                }
            }
        });
        mediaPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallbackAlt(this));
        storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            // RequestMultiplePermissions yields a map from permission to granted flag. For
            // example, {read: true, write: false} skips the save, while all true, or an empty map,
            // saves.
            if (!((java.util.Map<?, ?>) result).containsValue(Boolean.FALSE)) {
                saveSelectedImages();
            }
        });
        // Handles the pick of the folder that saves go into. A cancel reports false to the adapter
        // and shows the denied toast.
        waMediaFolderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri data = result.getData().getData();
                    // Suffix test on the URI string, so "…%2FWA_MEDIA" passes but a subfolder of
                    // it or a trailing slash fails and shows the dialog with a retry through
                    // RecentImagesActionClickListener.
                    if (!data.toString().endsWith("WA_MEDIA")) {
                        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                        dialog.setContentView(R.layout.dialog_invalid_path);
                        View closeView = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
                        View tryAgainView = (TextView) dialog.findViewById(R.id.btn_try_again);
                        closeView.setOnClickListener(new DismissDialogClickListener(dialog));
                        tryAgainView.setOnClickListener(new RecentImagesActionClickListener(WhatsappRecentImagesFragment.this, waMediaFolderLauncher, dialog));
                        dialog.show();
                        return;
                    }
                    try {
                        // Same read|write grant as the status folder, taken before saving so
                        // the writes have it.
                        requireActivity().getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The save runs after the grant is taken. The adapter is then told true and
                    // the granted toast appears, whether or not individual files saved.
                    saveSelectedImages();
                    reloadSavedListener.reload();
                    adapter.onRefreshRequested(Boolean.TRUE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
                } else {
                    adapter.onRefreshRequested(Boolean.FALSE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same validation and grant as waMediaFolderLauncher, with a retry through
        // RecentImagesStorageClickListener. The result only reaches adapter.startDownload, true on
        // a valid pick and false on cancel.
        waMediaPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri data = result.getData().getData();
                    if (!data.toString().endsWith("WA_MEDIA")) {
                        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                        dialog.setContentView(R.layout.dialog_invalid_path);
                        View closeView = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
                        View tryAgainView = (TextView) dialog.findViewById(R.id.btn_try_again);
                        closeView.setOnClickListener(new DismissDialogClickListener(dialog));
                        tryAgainView.setOnClickListener(new RecentImagesStorageClickListener(WhatsappRecentImagesFragment.this, dialog));
                        dialog.show();
                        return;
                    }
                    try {
                        requireActivity().getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.startDownload(Boolean.TRUE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
                } else {
                    adapter.startDownload(Boolean.FALSE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                }
            }
        });
        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this));
    }

    /**
     * Flips the item at an adapter position, then recounts every selected item and shows the count
     * on the host's context bar. For example, with 2 of 10 selected, toggling an unselected item
     * shows "3 selected". A position at or past the list end, a null item or a null host changes
     * nothing. It is static, taking the fragment explicitly, so the anonymous touch listener
     * passes WhatsappRecentImagesFragment.this.
     */
    public static void toggleSelection(WhatsappRecentImagesFragment fragment, int position) {
        if (position < fragment.videoModels.size()) {
            VideoModel item = fragment.videoModels.get(position);
            ArrayList<VideoModel> selectedItems = new ArrayList<>();
            if (item != null && fragment.activity != null) {
                item.toggle();
                for (VideoModel videoModel : fragment.videoModels) {
                    if (videoModel.isSelected()) {
                        selectedItems.add(videoModel);
                    }
                }
                fragment.activity.showContextBar(selectedItems.size() + " selected", fragment);
                fragment.adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Opens the system folder picker through the given launcher, asking for persistable read,
     * write and prefix grants. The suggested start is the Download/statusSaverAM/WA_MEDIA tree on
     * primary storage, which ends in the "WA_MEDIA" suffix both WA_MEDIA launchers check.
     */
    public static void launchFolderPicker(Fragment fragment, ActivityResultLauncher launcher) {
        StorageManager sm = (StorageManager) fragment.getActivity()
                .getSystemService(Context.STORAGE_SERVICE);
        String baseUri = "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA";
        Uri mediaUri = Uri.parse(baseUri);
        DocumentFile mediaDir =
                DocumentFile.fromTreeUri(fragment.getActivity(), mediaUri);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        );
        // EXTRA_INITIAL_URI exists only from API 26, so older versions open the picker at its
        // default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    mediaDir.getUri()
            );
        }
        launcher.launch(intent);
    }

    /**
     * Views must be bound before refreshPermissionView and the launcher callbacks run, because
     * those change their visibility. The three host callbacks are overwritten on each call, so the
     * host always talks to the fragment whose view was created last. It assumes the host is a
     * WhatsappActivity.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        RelativeLayout rv = view.findViewById(R.id.rl_recy);
        noResultText = view.findViewById(R.id.tv_NoResult);
        recyclerView = view.findViewById(R.id.rv_fileList);
        progressLayout = view.findViewById(R.id.ll_progress);
        ProgressBar progressBar = view.findViewById(R.id.pb_loading);
        View noContentView = view.findViewById(R.id.ll_no_content);
        recyclerView.setEmptyView(noContentView);
        notificationsLayout = view.findViewById(R.id.ll_notifications_images);
        final TextView messageTextView = view.findViewById(R.id.tv_message);
        permissionNeededLayout = view.findViewById(R.id.ll_permission_needed);
        allowTextView = view.findViewById(R.id.tv_allow);
        getActivity();
        notificationsLayout.setOnClickListener(new NotificationsClickListener(this));
        new ArrayList<>();
        // Runs once the prompt, list and progress views are bound, because it shows or hides them
        // and may start loading at once.
        refreshPermissionView();
        swipeRefreshLayout.setOnRefreshListener(new RecentImagesRefreshListener(this));
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        ((WhatsappActivity) getActivity()).recentImagesRefresher = new WhatsappActivity.OnRecentRefreshListener() {
            // Lets the host re-run the grant check, which starts a new load when the stored folder
            // is still granted.
            @Override
            public final void onRefresh() {
                refreshPermissionView();
            }
        };
        ((WhatsappActivity) getActivity()).recentImagesCallback = new WhatsappActivity.OnRecentImagesActionListener() {
            // Leaves multi-select mode by clearing both the mode and the selection flag on every
            // item. After that, a plain tap no longer toggles anything.
            @Override
            public final void onAction() {
                multiselectMode = false;
                for (VideoModel videoModel : videoModels) {
                    videoModel.setMultiselectMode(false);
                    videoModel.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        };
        ((WhatsappActivity) getActivity()).contextMenuListener = new WhatsappActivity.OnContextMenuListener() {
            // Shares the selected items through MediaSharer. With none selected it only toasts,
            // and a sharing failure is only logged.
            @Override
            public final void onShare() {
                ArrayList<VideoModel> selectedItems = new ArrayList<>();
                for (VideoModel item : videoModels) {
                    if (item.isSelected()) {
                        selectedItems.add(item);
                    }
                }
                if (selectedItems.size() < 1) {
                    Toast.makeText(getActivity(), "Select images to share", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    MediaSharer.share(selectedItems, getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Acts as select-all unless everything is already selected, in which case it clears
            // all. Every item is toggled after partial selections are reset. For example, 3 of 10
            // selected: those 3 are cleared, then all 10 toggle on, giving "10 selected". With 10
            // of 10, toggling clears all, giving "0 selected". With none, all turn on.
            @Override
            public final void onSelectAll() {
                ArrayList<VideoModel> selectedItems = new ArrayList<>();
                for (VideoModel item : videoModels) {
                    if (item.isSelected()) {
                        selectedItems.add(item);
                    }
                }
                int selectedCount = 0;
                // Only a partial selection is reset first. With all or none selected, the toggle
                // alone gives the result.
                if (selectedItems.size() > 0 && selectedItems.size() < videoModels.size()) {
                    for (VideoModel item : selectedItems) {
                        item.setSelected(false);
                    }
                }
                for (VideoModel item : videoModels) {
                    item.toggle();
                    if (item.isSelected()) {
                        selectedCount++;
                    }
                }
                adapter.notifyDataSetChanged();
                activity.showContextBar(selectedCount + " selected", WhatsappRecentImagesFragment.this);
            }

            // Deletes each selected document through DocumentsContract and drops it from the list
            // only when the provider reports success.
            @Override
            public final void onDelete() {
                ArrayList<VideoModel> selectedItems = new ArrayList<>();
                for (VideoModel item : videoModels) {
                    if (item.isSelected()) {
                        selectedItems.add(item);
                    }
                }
                if (selectedItems.size() < 1) {
                    Toast.makeText(getActivity(), "Select images to delete", Toast.LENGTH_SHORT).show();
                    return;
                }

                Context context = getActivity();
                int deletedCount = 0;

                // Items that fail the exists check are skipped and stay in the list.
                for (VideoModel videoModel : selectedItems) {
                    // The index is looked up per item after earlier removals, so it stays correct
                    // as the list shrinks. For example, deleting positions 1 and 3 removes index
                    // 1, then finds the second item at 2.
                    int position = videoModels.indexOf(videoModel);
                    Uri fileUri = Uri.parse(videoModel.getStr_path());
                    if (DocumentFile.fromSingleUri(context, fileUri).exists()) {
                        boolean isDeleted = false;
                        try {
                            isDeleted = DocumentsContract.deleteDocument(
                                    context.getContentResolver(),
                                    fileUri
                            );
                        } catch (Exception ignored) {
                        }
                        // Only deletes that report success are counted and leave the list.
                        if (isDeleted) {
                            deletedCount++;
                            try {
                                videoModels.remove(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();

                // Success is reported if at least one delete worked. For example, 2 of 3 deleted
                // still shows the success toast and dialog, while 0 shows the failure toast.
                if (deletedCount > 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                    activity.showContextBar("", WhatsappRecentImagesFragment.this);
                    activity.showActionCompleteDialog(getResources().getString(R.string.successfully_deleted));
                } else {
                    Toast.makeText(getActivity(), "Cannot delete status images. Try again later", Toast.LENGTH_SHORT).show();
                }
            }

            // Saves the selected items to the app's storage. If permissions are missing, it
            // launches the request and returns, and storagePermissionLauncher's callback later
            // calls saveSelectedImages. On R and later, a failed launch is only logged and the
            // save goes ahead. The save body below does the same work as saveSelectedImages.
            @Override
            public final void onDownload() {
                ArrayList<VideoModel> selectedItems = new ArrayList<>();
                // The branch is taken when hasMissingPermissions() returns true.
                if (!!PermissionChecker.hasMissingPermissions()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            storagePermissionLauncher.launch(StatusStorage.PERMISSIONS);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        storagePermissionLauncher.launch(StatusStorage.PERMISSIONS);
                        return;
                    }
                }

                try {
                    String originalPath = "";
                    int failed = 0;
                    for (VideoModel videoModel : videoModels) {
                        if (videoModel.isSelected()) {
                            selectedItems.add(videoModel);

                            Context context = getActivity();
                            PackageChecker.check();

                            String path = videoModel.getStr_path();
                            originalPath = path;
                            String fileName = path.substring(path.lastIndexOf("/") + 1);

                            File originalFile = new File(path);
                            File storageDir = new File(StatusStorage.mediaDirectory);
                            try {
                                Uri sourceUri = Uri.parse(path);
                                // Each item is saved on its own. A failure is counted and the loop
                                // moves on to the next item.
                                if (!MediaFileUtils.saveDocument(
                                        getActivity(),
                                        sourceUri
                                )) {
                                    failed++;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The reload and SaveDialog run even with no selection. The SaveDialog
                    // receives the last selected path, or "" if nothing was selected or a save
                    // failed.
                    reloadSavedListener.reload();
                    final int failedCount = failed;
                    new SaveDialog(getActivity(), failedCount > 0 ? "" : originalPath).show();
                    final ArrayList<VideoModel> tempList = selectedItems;

                    // The counts are reported 1000 ms later, after the save dialog has appeared,
                    // while the fragment is still attached. With an empty selection the toast only
                    // asks the user to select.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            if (tempList.size() < 1) {
                                Toast.makeText(getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (failedCount > 0) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Toast.makeText(getActivity(), " " + tempList.size() + " images downloaded", Toast.LENGTH_SHORT).show();
                            activity.showActionCompleteDialog(" " + tempList.size() + " images downloaded");
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when no permission request was launched. It runs right after the
                // save, before the delayed report, and may start another load.
                refreshPermissionView();
            }
        };
        // A long press enters multi-select mode, marking every item with it the first time, and
        // then toggles the pressed item. A plain tap toggles only while in that mode.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemActionListener() {
            @Override
            final public void onLongClick(int position) {
                if (!multiselectMode) {
                    multiselectMode = true;
                    for (VideoModel videoModel : videoModels) {
                        videoModel.setMultiselectMode(multiselectMode);
                    }
                }
                toggleSelection(WhatsappRecentImagesFragment.this, position);
            }

            @Override
            final public void onClick(int position) {
                if (multiselectMode) {
                    toggleSelection(WhatsappRecentImagesFragment.this, position);
                }
            }
        }));

        allowTextView.setOnClickListener(new AllowClickListener(this));

        return view;
    }

    /**
     * Chooses between the list and the permission prompt. A stored URI with a read grant starts
     * loading and returns. An empty string, a missing grant, or a "wabfolder" value not containing
     * "Business" falls through to showing the prompt and hiding the list. Any source other than 0
     * or 1 returns with views unchanged. getActivity must be non-null, so the fragment has to be
     * attached.
     */
    public final void refreshPermissionView() {
        PreferenceStore pref = PreferenceStore.getInstance(MyApp.instance);

        String wa = pref.getString("watreeuri");
        String wa4b = pref.getString("wabfolder");

        int source = pref.getInt("currentstatussource");

        if (source == 0) {
            if (!wa.equals("")) {
                Uri uri = Uri.parse(wa);

                int mode = Intent.FLAG_GRANT_READ_URI_PERMISSION;

                // Outside a binder call, Binder.getCallingPid and getCallingUid return this
                // process's own ids, so this checks whether the app itself holds the read grant.
                boolean hasPermission =
                        getActivity().checkUriPermission(
                                uri,
                                android.os.Binder.getCallingPid(),
                                android.os.Binder.getCallingUid(),
                                mode
                        ) == PackageManager.PERMISSION_GRANTED;

                if (hasPermission) {
                    showLoadingState();
                    return;
                }
            }

        } else if (source == 1) {
            if (!wa4b.equals("")) {
                // For source 1, the stored URI must also contain "Business". Otherwise the prompt
                // shows even when a grant exists.
                if (wa4b.contains("Business")) {
                    Uri uri = Uri.parse(wa4b);

                    int mode = Intent.FLAG_GRANT_READ_URI_PERMISSION;

                    boolean hasPermission =
                            getActivity().checkUriPermission(
                                    uri,
                                    android.os.Binder.getCallingPid(),
                                    android.os.Binder.getCallingUid(),
                                    mode
                            ) == PackageManager.PERMISSION_GRANTED;

                    if (hasPermission) {
                        showLoadingState();
                        return;
                    }
                }
            }
        } else {
            // Leaves the current views as they are, neither prompting nor loading.
            return;
        }

        permissionNeededLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * SelectionCallback entry point. It asks for StatusStorage.PERMISSIONS, and
     * PermissionResultCallbackAlt handles the answer.
     */
    @Override
    public final void requestAccess() {
        mediaPermissionLauncher.launch(StatusStorage.PERMISSIONS);
    }

    /**
     * A host that is not a WhatsappActivity fails here with a ClassCastException naming the host.
     * This stops the context bar and dialog calls from failing later, far from the cause.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (WhatsappActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentToActivity");
        }
    }

    /**
     * Lists the stored status folder for the current source as UriFileModel entries holding the
     * document, its URI and last-modified time, in the order listFiles returns them. It returns
     * null rather than an empty list when no URI is stored or the source is neither 0 nor 1. It
     * also returns null when the folder is missing, not a directory, unreadable or unwritable. An
     * empty folder gives an empty list. requireActivity throws if the fragment is detached.
     */
    public final ArrayList<UriFileModel> loadStatusFiles() {
        ArrayList<UriFileModel> uriFiles = new ArrayList<>();
        PreferenceStore pref = PreferenceStore.getInstance(MyApp.instance);
        String uriString = "";
        int source = pref.getInt("currentstatussource");
        if (source == 0) {
            uriString = pref.getString("watreeuri");
        } else if (source == 1) {
            uriString = pref.getString("wabfolder");
        }
        if (uriString.equals("")) {
            return null;
        }
        Uri uri = Uri.parse(uriString);
        DocumentFile statusFolder = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(), uri);
        if (!statusFolder.exists()) {
            return null;
        }
        if (!statusFolder.isDirectory()) {
            return null;
        }
        if (!statusFolder.canRead()) {
            return null;
        }
        if (!statusFolder.canWrite()) {
            return null;
        }
        for (DocumentFile docFile : statusFolder.listFiles()) {
            Uri fileUri = docFile.getUri();
            long lastModified = docFile.lastModified();
            uriFiles.add(new UriFileModel(docFile, fileUri, lastModified));
        }

        // Set only after a successful listing. openTreePicker clears the same flag before the
        // picker opens.
        PreferenceStore.getInstance(MyApp.instance)
                .putBoolean("showappopenad", Boolean.TRUE);
        return uriFiles;
    }

    public final void openTreePicker(String relativePath) {
        PreferenceStore
                .getInstance(MyApp.instance)
                .putBoolean("showappopenad", Boolean.FALSE);
        StorageManager sm = (StorageManager) getActivity()
                .getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        String startUri;
        String uriStr;
        // From Q, the primary volume builds the picker intent. Its initial root URI is turned into
        // a document URI by swapping "/root/" for "/document/", then "%3A" and the path are
        // appended.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            uriStr = ((Uri) intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI))
                    .toString()
                    .replace("/root/", "/document/");
            startUri = uriStr + "%3A" + relativePath;
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            String base = "content://com.android.externalstorage.documents/document/primary%3A";
            startUri = base + relativePath;
        }
        intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse(startUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        folderPickerLauncher.launch(intent);
    }

    /**
     * Copies every selected item through MediaFileUtils.saveDocument. A false return counts as a
     * failure. An exception is logged but not counted. After the loop it reloads the saved list,
     * shows a SaveDialog and schedules the report, then re-checks the folder grant. For example,
     * with 3 selected and one false return, SaveDialog gets "" and the report is the error toast.
     * With 3 all saved, it is " 3 images downloaded" plus the completion dialog.
     */
    public final void saveSelectedImages() {
        ArrayList<VideoModel> selectedItems = new ArrayList<>();
        try {
            String originalPath = "";
            int failed = 0;
            for (VideoModel videoModel : videoModels) {
                if (videoModel.isSelected()) {
                    selectedItems.add(videoModel);

                    Context context = getActivity();
                    PackageChecker.check();

                    String path = videoModel.getStr_path();
                    // Overwritten for each selected item, so with A then B selected, B's path is
                    // what SaveDialog receives.
                    originalPath = path;
                    String fileName = path.substring(path.lastIndexOf("/") + 1);

                    File originalFile = new File(path);
                    File storageDir = new File(StatusStorage.mediaDirectory);
                    try {
                        Uri sourceUri = Uri.parse(path);
                        if (!MediaFileUtils.saveDocument(
                                getActivity(),
                                sourceUri
                        )) {
                            failed++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs even when nothing was selected, so reloadSavedListener must be set before any
            // save.
            reloadSavedListener.reload();
            final int failedCount = failed;
            new SaveDialog(getActivity(), failedCount > 0 ? "" : originalPath).show();
            final ArrayList<VideoModel> tempList = selectedItems;

            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one. The isAdded check drops the report if the fragment detached during the
            // 1000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    // Checked before failures, so an empty selection only asks the user to select
                    // and never shows the error.
                    if (tempList.size() < 1) {
                        Toast.makeText(getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (failedCount > 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(getActivity(), " " + tempList.size() + " images downloaded", Toast.LENGTH_SHORT).show();
                    activity.showActionCompleteDialog(" " + tempList.size() + " images downloaded");
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshPermissionView();
    }

    /**
     * Shows the progress layout and list and hides the prompt before loading begins. Each call
     * starts its own thread running MediaLoaderTask with this fragment and 0.
     */
    public final void showLoadingState() {
        progressLayout.setVisibility(View.VISIBLE);
        permissionNeededLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        new Thread(new MediaLoaderTask(this, 0)).start();
    }

    /**
     * Type of reloadSavedListener, called after saves and after a WA_MEDIA folder is granted.
     */
    public interface ReloadSaved {
        void reload();
    }

    /**
     * Type of reloadVideosListener, called once a ".Statuses" folder is accepted.
     */
    public interface ReloadVideos {
        void reload();
    }


}
