// Stand-in for Google Mobile Ads flags: an outside service that cannot be had here (see README).
package adsinternal;

import android.content.Context;

public class AdFlags {
    public static final String INIT_OFF_MAIN_THREAD = "init_off_main_thread";

    public static void initialize(Context context) {
    }
}
