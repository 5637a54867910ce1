// Stand-in for Google Mobile Ads AdLoader (native ads): an outside service that cannot be had here (see README).
package b7;

import android.content.Context;
import android.os.RemoteException;

public class d_2 {
    public final c_2 listener;

    d_2(c_2 listener) {
        this.listener = listener;
    }

    /** Loads a native ad: none is ever served, so the listener hears of the failure. */
    public void a(i7.d2_2 request) {
        if (listener != null) {
            listener.c(k_2.noFill());
        }
    }

    public static class a_2 {
        public final Options b = new Options();
        public c_2 listener;

        /**
         * Context and ad unit ID are ignored here; the real AdLoader.Builder keeps both for the
         * request.
         */
        public a_2(Context context, String adUnitId) {
        }

        public a_2 b(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(listener);
        }
    }

    public static class Options {
        public h8.j00 loadedListener;
        public com.google.android.gms.internal.ads.zzbkp options;

        public void g2(h8.j00 loadedListener) throws RemoteException {
            this.loadedListener = loadedListener;
        }

        public void Y0(com.google.android.gms.internal.ads.zzbkp options) throws RemoteException {
            this.options = options;
        }
    }
}
