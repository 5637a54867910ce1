// Stand-in for Google Mobile Ads AppOpenAd: an outside service that cannot be had here (see README).
package d7;

import android.app.Activity;

public abstract class a_2 {
    public abstract void a(b7.j_2 callback);

    public abstract void b(Activity activity);

    public abstract static class a_3 {
        /** Loaded. */
        public void g(Object ad) {
        }

        /** Failed to load. */
        public void e(b7.k_2 error) {
        }
    }
}
