// Stand-in for Google Mobile Ads logger: an outside service that cannot be had here (see README).
package h8;

import android.util.Log;

public class x50 {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void i(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
