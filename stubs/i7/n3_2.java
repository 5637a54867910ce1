// Stand-in for Google Mobile Ads request converter: an outside service that cannot be had here (see README).
package i7;

import android.content.Context;

public class n3_2 {
    public static final n3_2 a = new n3_2();

    public Object a(Context context, d2_2 request) {
        return request;
    }
}
