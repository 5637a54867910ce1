// Stand-in for Google Mobile Ads AppOpenAd background load: an outside service that cannot be had here (see README).
package d7;

import android.content.Context;

public class b_2 implements Runnable {
    public final a_2.a_3 callback;

    public b_2(Context context, b7.e_2 request, a_2.a_3 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reports no fill at once instead of loading an app-open ad.
        callback.e(b7.k_2.noFill());
    }
}
