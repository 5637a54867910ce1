// Stand-in for the data transport's logger: library internals that no public API reaches (see README).
package logging;

import android.util.Log;

public class TransportLog {
    public static void trace(String format, Object arg) {
        Log.v("TransportRuntime", String.format(format, arg));
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e("TransportRuntime." + tag, message, t);
    }
}
