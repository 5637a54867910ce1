// Stand-in for Play Core AppUpdateManager: an outside service that cannot be had here (see README).
package x9;

import android.app.Activity;
import android.content.IntentSender;

import java.util.ArrayList;

/** No update is ever available here. */
public class b_2 {
    public final ArrayList<ba.b_2> listeners = new ArrayList<>();

    /** getAppUpdateInfo */
    public ia.o c() {
        return new ia.o(new a_2(1), null);
    }

    /** registerListener */
    public void a(ba.b_2 listener) {
        listeners.add(listener);
    }

    /** unregisterListener */
    public void d(ba.b_2 listener) {
        listeners.remove(listener);
    }

    /** completeUpdate */
    public void b() {
    }

    /** startUpdateFlowForResult */
    public void e(a_2 info, Activity activity) throws IntentSender.SendIntentException {
    }
}
