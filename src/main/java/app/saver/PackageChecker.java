/*
 * Static helpers the screens call before saving, sharing or loading ads: the save folder path, a
 * folder check, a network check, an installed-package check, and the messenger package for the
 * current status source.
 */
package app.saver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.nativex.statussaver.MyApp;

import java.io.File;

/**
 * The save folder that saved statuses go to, and the checks for the messenger apps and the network
 * that the screens make before they save, share or load a banner.
 */
public final class PackageChecker {
    /** The folder saved statuses are copied into; the Saved tab lists it. */
    public static final File appDir = StatusStorage.WA_MEDIA_DIR;
    public static final String basePath = appDir.getAbsolutePath();
    /** Whether the save folder existed after the last check(). */
    public static boolean state;

    /** Makes sure the save folder exists before a save. */
    public static boolean check() {
        // mkdirs runs only when the folder is missing; it returns false when creation fails, for
        // example if a plain file already has that path, so state ends false.
        state = appDir.isDirectory() || appDir.mkdirs();
        return state;
    }

    /** Banners are loaded only while the device has a connected network. */
    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; only whether NameNotFoundException is thrown
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The messenger of the current status source (1: business). */
    public static String getWhatsAppPackage() {
        // Any stored value other than 1, including 0, gives the regular package.
        return PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource") == 1 ? "com.whatsapp.w4b" : "com.whatsapp";
    }
}
