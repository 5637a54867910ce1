// Stand-in for Google Mobile Ads flags: an outside service that cannot be had here (see README).
package h8;

import android.content.Context;

public class mo {
    public static final co K7 = new co(Boolean.FALSE);

    public static void c(Context context) {
    }
}
