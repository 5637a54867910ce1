// Stand-in for Play Core review request: an outside service that cannot be had here (see README).
package fa;

import com.google.android.gms.tasks.TaskCompletionSource;

public class c_2 implements Runnable {
    public c_2(d_2 service, TaskCompletionSource<?> source, TaskCompletionSource<?> result) {
    }

    @Override
    public void run() {
    }
}
