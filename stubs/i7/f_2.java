// Stand-in for Google Mobile Ads app-open ad manager factory: an outside service that cannot be had here (see README).
package i7;

import android.content.Context;

public class f_2 {
    public f_2(l_2 api, Context context, com.google.android.gms.ads.internal.client.zzq size, String adUnitId, h8.qx adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new j0_2();
    }
}
