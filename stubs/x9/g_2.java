// Stand-in for Play Core logger: an outside service that cannot be had here (see README).
package x9;

import android.util.Log;

public class g_2 {
    public final String tag;

    public g_2(String tag) {
        this.tag = tag;
    }

    public void b(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public void d(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
