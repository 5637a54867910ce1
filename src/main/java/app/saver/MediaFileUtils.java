/*
 * Copies content behind a content Uri into local storage. saveMediaFromUri reads the source's
 * display name from a query, writes the bytes under that name into StatusStorage.WA_MEDIA_DIR and
 * then broadcasts a media scan. copyUriToFile does the same copy into a directory the caller
 * gives, with no scan, and returns the new File. saveDocument runs saveMediaFromUri only when
 * DocumentFile reports the source exists. Both copy methods strip any path from the display name
 * through fileNameOnly, so a name such as "sub/b.jpg" is written as "b.jpg" inside the target
 * directory.
 */
package app.saver;

import androidx.documentfile.provider.DocumentFile;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaFileUtils {

    public static boolean saveMediaFromUri(Context context, String uriStr) {
        boolean res = false;
        String file_save_path = StatusStorage.WA_MEDIA_DIR.getAbsolutePath();
        Uri uri = Uri.parse(uriStr);
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String filename = fileNameOnly(returnCursor.getString(nameIndex));
        returnCursor.close();
        // Adds File.separator itself, unlike copyUriToFile, which relies on the caller's trailing
        // separator.
        final String file_full_path = file_save_path + File.separator + filename;
        final Uri location = Uri.fromFile(new File(file_full_path));

        Uri file_uri = Uri.parse(uriStr);
        try (InputStream in = context.getContentResolver().openInputStream(file_uri);
             OutputStream out = context.getContentResolver().openOutputStream(location, "w")) {
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, which ends the loop, and the > 0 test also stops
            // it on a 0-byte read.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // The scan is broadcast only after the full copy and flush, and only after that does
            // res become true.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(location);
            context.sendBroadcast(mediaScanIntent);
            res = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * destDirectory must end with a separator, since the name is appended directly: "/x/dir/" +
     * "a.jpg". A failed copy is logged and gives null.
     */
    public static File copyUriToFile(Context context, Uri fileUri, String destDirectory) {
        String srcFileName, destFilePath;
        destFilePath = destDirectory;

        // A source that is gone by now has no row, or no cursor at all.
        try (Cursor returnCursor = context.getContentResolver().query(fileUri, (String[]) null, (String) null, (String[]) null, (String) null)) {
            int nameIndex = returnCursor.getColumnIndex("_display_name");
            returnCursor.moveToFirst();
            srcFileName = fileNameOnly(returnCursor.getString(nameIndex));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        destFilePath += srcFileName;

        // The destination is written with a plain FileOutputStream, so destDirectory must be a
        // filesystem path, not a Uri.
        final File destFile = new File(destFilePath);
        try (InputStream is = context.getContentResolver().openInputStream(fileUri);
             FileOutputStream os = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[4096];
            int r;
            while ((r = is.read(buffer)) > 0) os.write(buffer, 0, r);
            os.flush();
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            Log.e("Save File", errorMessage);
            e.printStackTrace();
            return null;
        }
        return destFile;
    }

    private static String fileNameOnly(String name) {
        // Keeps only the last path segment, e.g. "dir/a.jpg" gives "a.jpg"; null stays null.
        return name == null ? null : new File(name).getName();
    }

    /**
     * Saves only when file.exists() holds. Returns whether the copy was made; an exception gives
     * false.
     */
    public static boolean saveDocument(Context context, Uri documentUri) {
        // Only the result of exists() decides whether a copy is tried; any exception thrown here
        // or during the copy ends in false.
        DocumentFile file = DocumentFile.fromSingleUri(context, documentUri);
        try {
            if (file.exists()) {
                return MediaFileUtils.saveMediaFromUri(context, documentUri.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
