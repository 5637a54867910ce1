// Stand-in for Google Mobile Ads logger: an outside service that cannot be had here (see README).
package adsinternal;

import android.util.Log;

public class AdLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
