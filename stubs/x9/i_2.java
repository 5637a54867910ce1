// Stand-in for Play Core update module: an outside service that cannot be had here (see README).
package x9;

import android.content.Context;

public class i_2 {
    public i_2(Context context, int flags) {
    }
}
