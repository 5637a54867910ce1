// Stand-in for Google Mobile Ads InterstitialAd: an outside service that cannot be had here (see README).
package l7;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 {
    /** Loads an interstitial: none is ever served, so the callback hears of the failure. */
    public static void a(Context context, String adUnitId, b7.e_2 request, b_2 callback) {
        callback.e(b7.k_2.noFill());
    }

    public abstract void b(b7.j_2 callback);

    public abstract void d(Activity activity);
}
