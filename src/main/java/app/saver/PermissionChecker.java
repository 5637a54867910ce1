/*
 * Reports whether any permission in PERMISSIONS is not granted to MyApp.instance, returning true
 * at the first denied one and false only when every one is granted.
 */
package app.saver;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;

import com.app.nativex.statussaver.MyApp;

public final class PermissionChecker {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static boolean hasMissingPermissions() {
        for (String permission : PERMISSIONS)
            if (ContextCompat.checkSelfPermission(MyApp.instance, permission) != PackageManager.PERMISSION_GRANTED)
                return true;
        return false;
    }
}
