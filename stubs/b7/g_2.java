// Stand-in for Google Mobile Ads AdView (banner): an outside service that cannot be had here (see README).
package b7;

import android.content.Context;

public class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
