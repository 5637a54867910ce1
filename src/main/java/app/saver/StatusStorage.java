/*
 * Fixed storage locations: the output folder statusSaverAM/WA_MEDIA under the public Downloads
 * directory, also kept as a string with a trailing slash. Two methods return URL-encoded relative
 * paths to status folders, choosing the Android/media layout when that directory exists on the
 * device and the older top-level layout otherwise. getIconRes maps adapter index 0 or 1 to an icon
 * and returns 0 for any other index.
 */
package app.saver;

import android.Manifest;
import android.os.Environment;

import com.app.nativex.statussaver.R;

import java.io.File;

public final class StatusStorage {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // WhatsApp media folder
    public static File WA_MEDIA_DIR;

    static {
        WA_MEDIA_DIR = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), File.separator + "statusSaverAM" + File.separator + "WA_MEDIA");

        // The trailing "/" lets copyUriToFile append a file name directly.
        mediaDirectory = WA_MEDIA_DIR + "/";
    }

    public static long CACHE_BREAKER = 43_200_000L;
    public static String mediaDirectory;

    public static String getWaStatusesPath() {
        // %2F and %20 are URL escapes of "/" and a space, e.g. "Media%2F.Statuses" stands for
        // "Media/.Statuses".
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media", ".Statuses");
        return file.isDirectory() ? "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses" : "WhatsApp%2FMedia%2F.Statuses";
    }

    public static String getWaBusinessStatusesPath() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media", ".Statuses");
        return file.isDirectory() ? "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses" : "WhatsApp%20Business%2FMedia%2F.Statuses";
    }

    public static int getIconRes(int adapterNo) {
        switch (adapterNo) {
            case 0:
                return R.drawable.ic_wa;
            case 1:
                return R.drawable.ic_wab;
            default:
                return 0;
        }
    }
}
