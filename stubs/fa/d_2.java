// Stand-in for Play Core review service: an outside service that cannot be had here (see README).
package fa;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

/** There is no Play Store here: no service connection. */
public class d_2 {
    public static final x9.g_2 c = new x9.g_2("PlayCore");
    public final Connection a = null;
    public final String b;

    public d_2(Context context) {
        this.b = context.getPackageName();
    }

    public static class Connection {
        public void b(c_2 request, TaskCompletionSource<?> source) {
        }
    }
}
