/*
 * Callback that stores a newly delivered p7.b_2 object in the activity's nativeAd field, after
 * first calling B() on field a of the object it replaces.
 */
package app.screens;

import android.os.RemoteException;

import com.app.nativex.statussaver.WhatsappActivity;

import h8.i00;
import h8.x50;

public final class WhatsappConnectionCallback implements p7.b_2.c_2 {
    public final WhatsappActivity activity;

    public WhatsappConnectionCallback(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void a(p7.b_2 loadedAd) {
        p7.b_2 previousAd = this.activity.nativeAd;
        if (previousAd != null) {
            // The previous object is cast to i00 before the call, and a RemoteException from it is
            // only logged, so the new object is still stored.
            i00 previousAdImpl = (i00) previousAd;
            try {
                previousAdImpl.a.B();
            } catch (RemoteException remoteException) {
                x50.e("", remoteException);
            }
        }
        this.activity.nativeAd = loadedAd;
    }
}
