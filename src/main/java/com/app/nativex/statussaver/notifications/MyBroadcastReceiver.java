/*
 * Lists the status folder chosen for the current source, records each file in the status database
 * and, when the database holds unread rows, posts a notification that opens WhatsappActivity.
 * getStatusFiles reads the saved tree URI, and loadBitmap decodes one image for the icon. When at
 * least four jpg files exist, createCollage tiles the four newest into a 2×2 picture. Posting is
 * throttled through the shared static MyApp.launchTime against StatusStorage.CACHE_BREAKER, and
 * any exception in onReceive is printed and dropped.
 */
package com.app.nativex.statussaver.notifications;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import app.saver.PreferenceStore;
import app.saver.StatusStorage;


import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.UriFileModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import database.StatusDatabase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;

import androidx.documentfile.provider.DocumentFile;

public class MyBroadcastReceiver extends BroadcastReceiver {

    /**
     * Applied only when the channel is created on API 26 and above.
     */
    public int importance = NotificationManager.IMPORTANCE_MAX;
    /**
     * Visible channel name; the channel id used by both the channel and the builder is the
     * separate literal "tweetme".
     */
    public String channelName = "tweetschannel";
    /**
     * Reassigned on every receive; used only to set default event parameters after a post.
     */
    public FirebaseAnalytics analytics;

@Override
public final void onReceive(Context context, Intent intent) {
    try {
        analytics = FirebaseAnalytics.getInstance(context);
        String watreeuri = PreferenceStore.getInstance(context).getString("watreeuri");
        String wabfolder = PreferenceStore.getInstance(context).getString("wabfolder");
        int source = PreferenceStore.getInstance(context).getInt("currentstatussource");
        // For source 0, a non-empty tree URI must grant read permission to the calling pid and
        // uid, or the receive stops. An empty URI skips the check, and getStatusFiles then returns
        // null. Sources other than 0 and 1 end the receive.
        if (source == 0 ) {
            if (!watreeuri.equals("")) {
                if (context.checkUriPermission(Uri.parse(watreeuri), Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED)
                    return;
            }
        } else if (source == 1) {
            // The business URI is checked only when it contains "Business"; any other non-empty
            // value goes on to getStatusFiles unchecked.
            if (!wabfolder.equals("") && wabfolder.contains("Business")) {
                if (context.checkUriPermission(Uri.parse(wabfolder), Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED)
                    return;
            }
        } else
            return;
        ArrayList<UriFileModel> list = getStatusFiles();
        // Null means no usable folder: the URI is unset, or the folder is missing, not a
        // directory, not readable or not writable.
        if (list == null)
            return;

        int unreadcount = 0;
        if (list.size() > 0) {
            // Newest first: times 300, 100 and 200 sort to 300, 200, 100, so index 0 is the most
            // recent file.
            list.sort(Comparator.comparingLong(UriFileModel::getLastModified).reversed());
        }

        StatusDatabase statusDatabase = new StatusDatabase(context);

        for (UriFileModel file : list) {
            // Every listed file is handed to the database on each receive, keyed by its URI path
            // and modification time.
            statusDatabase.addStatusFile(file.getUri().getPath(), file.getLastModified());
        }
        SQLiteDatabase db = statusDatabase.getReadableDatabase();
        // Counts all rows in the table whose is_read is the text 'FALSE', not only the files
        // listed now, so rows stored earlier count too.
        Cursor cursor = db.rawQuery("SELECT  * FROM status_files_details where is_read = 'FALSE'", null);

         unreadcount = cursor.getCount();
        cursor.close();
        statusDatabase.close();



        if (unreadcount <= 0)
            return;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("tweetme", channelName, importance);
            // Initializes NotificationChannel.
            mChannel.setDescription("Status Saver Notification Channel");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // The pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);

        }
        ArrayList<Uri> jpguris = new ArrayList<>();
        // Keeps the sorted order and matches the suffix case-insensitively, so a name ending in
        // ".JPG" counts.
        for (UriFileModel file : list) {
            if (file.getUri().toString().toLowerCase().endsWith(".jpg")          )
                jpguris.add(file.getUri()) ;
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "tweetme");
        // Index 0 is the newest jpg; without a jpg the newest file gets the text-only notification.
        Uri usedUri =  jpguris.isEmpty() ? list.get(0).getUri() : jpguris.get(0);
        // Shows the last four characters of the URI, for example ".jpg" for a path ending in
        // a.jpg; a URI shorter than four characters throws, and the outer catch ends the receive.
        Toast.makeText(context, "count: " + unreadcount + "| " +
                "uri substring : " + usedUri.toString().substring(
                usedUri.toString().length() - 4), Toast.LENGTH_LONG).show();
        // usedUri ends in .jpg whenever any jpg was listed, so the picture style is used;
        // otherwise the text style below is used.
        if (usedUri.toString().toLowerCase().endsWith(".jpg")){
            try {
                if (!usedUri.toString().equals("")) {
                    Bitmap biglargeicon = loadBitmap(usedUri, context);
                    // Four or more jpgs give a 2×2 collage of the first four in jpguris; with one
                    // to three, the big picture is the newest jpg again.
                    Bitmap bigPicture = jpguris.size() >= 4 ? createCollage(jpguris, context) :
                            loadBitmap(usedUri, context);

                    mBuilder.setAutoCancel(true);
                    // DEFAULT_ALL includes the lights, which sets FLAG_SHOW_LIGHTS.
                    mBuilder.setDefaults(Notification.DEFAULT_ALL);
                    mBuilder.setWhen(System.currentTimeMillis());
                    mBuilder.setSmallIcon(R.drawable.ic_minimal);
                    mBuilder.setGroup("GADS");
                    Intent svintent = new Intent(context, WhatsappActivity.class);
                    // Tapping opens WhatsappActivity in a fresh task, replacing any existing one,
                    // with the extra refresh set to true.
                    svintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    svintent.putExtra("refresh", true);
                    mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, svintent, 0));
                    mBuilder.setContentTitle("You have " + unreadcount + " new status images and videos ");
                    mBuilder.setContentText("View, download or delete WA status photos/videos");
                    NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                    pictureStyle.bigPicture(bigPicture);
                    mBuilder.setStyle(pictureStyle);
                    mBuilder.setLargeIcon(biglargeicon);
                    mBuilder.setSubText("Action");

                    long oldbigtime = MyApp.launchTime;
                    long currentbigtime = System.currentTimeMillis();
                    // Throttle: it posts only if CACHE_BREAKER has passed since
                    // MyApp.launchTime, then resets that time to now. Id 1 makes each post replace
                    // the last.
                    if(currentbigtime - oldbigtime >= StatusStorage.CACHE_BREAKER) {
                        notificationManager.notify(1, mBuilder.build());

                        // The time is static, so both branches and any later receive in the same
                        // process share this one throttle window.
                        MyApp.launchTime = currentbigtime;


                        // Sets default parameters for later analytics events only; no event is
                        // logged here.
                        Bundle bundle = new Bundle();
                        bundle.putString("status_notification_fired1", String.valueOf(System.currentTimeMillis()));
                        analytics.setDefaultEventParameters(bundle);
                    }
                }
            }
            catch (Exception ex){
                // A failure while building or posting the picture notification is shown with the
                // URI and swallowed; the text branch is not tried instead.
                Toast.makeText(context, "use uri: " + usedUri.toString(), Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }

        }
        else {
            // Reached when no jpg was listed, so usedUri is the newest file of any type; if it
            // does not decode as a picture, loadBitmap gives null and there is no large icon.
            Bitmap biglargeicon = loadBitmap(usedUri, context);
            mBuilder.setAutoCancel(true);
            // DEFAULT_ALL includes the lights, which sets FLAG_SHOW_LIGHTS.
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setSmallIcon(R.drawable.ic_minimal);
            mBuilder.setGroup("GADS");
            Intent svintent = new Intent(context, WhatsappActivity.class);
            svintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            svintent.putExtra("refresh", true);
            mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, svintent, 0));
            mBuilder.setContentTitle("You have " + unreadcount + " new status images and videos ");
            mBuilder.setContentText("View, download or delete WA status photos/videos");
            mBuilder.setLargeIcon(biglargeicon);
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText("Click here to view and download");
            mBuilder.setStyle(textStyle);
            mBuilder.setSubText("Action");

            long oldsmalltime = MyApp.launchTime;
            long currentsmalltime = System.currentTimeMillis();
            // Same throttle as the picture branch, read from and written to the same
            // MyApp.launchTime.
            if(currentsmalltime - oldsmalltime >= StatusStorage.CACHE_BREAKER) {
                notificationManager.notify(1, mBuilder.build());

                MyApp.launchTime = currentsmalltime;


                Bundle bundle = new Bundle();
                bundle.putString("status_notification_fired1", String.valueOf(System.currentTimeMillis()));
                analytics.setDefaultEventParameters(bundle);
            }
        }

    } catch (Exception e) {
        e.printStackTrace();
    }
}

    /**
     * Chooses the tree URI by the current source (0 reads watreeuri, 1 reads wabfolder) and lists
     * the folder's direct children. Returns null for an empty URI, for any other source (folderUri
     * stays empty), and for a folder that is missing, not a directory, not readable or not
     * writable.
     */
    public final ArrayList<UriFileModel> getStatusFiles() {
        ArrayList<UriFileModel> filemodels = new ArrayList<>();


        String folderUri = "";

        int sourcetype = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
        if (sourcetype == 0) {
            folderUri = PreferenceStore.getInstance(MyApp.instance).getString("watreeuri");
        } else if (sourcetype == 1) {
            folderUri = PreferenceStore.getInstance(MyApp.instance).getString("wabfolder");
        }

        if(folderUri.equals("")) {
            return null;
        }

        DocumentFile documentFile = DocumentFile.fromTreeUri(MyApp.instance, Uri.parse(folderUri));
        if (documentFile.exists() && documentFile.isDirectory() && documentFile.canRead() && documentFile.canWrite()) {
            for (DocumentFile file : documentFile.listFiles()) {

                Uri uri = file.getUri();
                try {
                    // An entry that throws is skipped by the empty catch, so the list can hold
                    // fewer files than listFiles() returned.
                    filemodels.add(new UriFileModel(file, uri, file.lastModified()));
                } catch (Exception ex) {
                }

            }
            return filemodels;
        }

        return null;
    }

    /**
     * Returns null when the stream cannot be opened or holds no picture. A successful load is cast
     * to BitmapDrawable.
     */
    public final Bitmap loadBitmap(Uri picUri, Context context) {
        Drawable image = null;
        // try-with-resources closes the stream whether or not decoding succeeds; the URI string is
        // given as the drawable's source name.
        try (InputStream ims = context.getContentResolver().openInputStream(picUri)) {
            // load image as Drawable
            image = Drawable.createFromStream(ims, picUri.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return image == null ? null : ((BitmapDrawable) image).getBitmap();
    }

    /**
     * Decodes the first four URIs, scales each to the first one's size and draws them as a 2×2
     * grid. With fewer than four URIs, get throws inside the per-slot try, leaving that slot null,
     * so the method returns null.
     */
    public final Bitmap createCollage(ArrayList<Uri> imageUris, Context context) {
        Bitmap[] bitmaps = new Bitmap[4];

        for (int i = 0; i < 4; i++) {
            try (InputStream inputStream = context.getContentResolver().openInputStream(imageUris.get(i))) {
                bitmaps[i] = BitmapFactory.decodeStream(inputStream);
                // Scaling every tile to the first one's size lets the offsets below use bitmaps[0]
                // alone. A null decode makes this line throw, and the catch leaves the slot null.
                bitmaps[i] = Bitmap.createScaledBitmap(bitmaps[i], bitmaps[0].getWidth(),
                        bitmaps[0].getHeight(), false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // A picture that could not be read leaves no collage, and the notification goes without.
        for (Bitmap slot : bitmaps) {
            if (slot == null) return null;
        }
        // Twice the first tile in each direction: 400×300 tiles give an 800×600 canvas with tiles
        // at (0,0), (400,0), (0,300) and (400,300). The first tile's pixel config is reused.
        Bitmap bitmap = Bitmap.createBitmap(bitmaps[0].getWidth() + bitmaps[1].getWidth(),
                bitmaps[0].getHeight() + bitmaps[1].getHeight(), bitmaps[0].getConfig());

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmaps[0], 0, 0, null);
        canvas.drawBitmap(bitmaps[1], bitmaps[0].getWidth(), 0, null);
        canvas.drawBitmap(bitmaps[2], 0, bitmaps[0].getHeight(), null);
        canvas.drawBitmap(bitmaps[3], bitmaps[0].getWidth(), bitmaps[0].getHeight(), null);

        return bitmap;
    }

}
