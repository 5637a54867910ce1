// Stand-in for Google Mobile Ads ad manager: an outside service that cannot be had here (see README).
package i7;

import android.os.RemoteException;

public class j0_2 {
    public h8.tj loadCallback;

    /** Destroys the ad. */
    public void B() throws RemoteException {
    }

    public void n1(com.google.android.gms.ads.internal.client.zzw orientation) throws RemoteException {
    }

    public void F3(h8.tj callback) throws RemoteException {
        this.loadCallback = callback;
    }

    /** Requests an ad: none is served, so the load callback hears of the failure. */
    public void q3(Object request) throws RemoteException {
        if (loadCallback != null) {
            loadCallback.callback.e(b7.k_2.noFill());
        }
    }
}
