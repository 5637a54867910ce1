// Stand-in for Play Core update component: an outside service that cannot be had here (see README).
package x9;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class e_2 {
    public final Provider b = new Provider();

    public e_2(i_2 module) {
    }

    public static class Provider {
        private final AppUpdateManager manager = new AppUpdateManager();

        public Object zza_4() {
            return manager;
        }
    }
}
