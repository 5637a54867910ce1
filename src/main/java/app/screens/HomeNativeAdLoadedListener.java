/*
 * Native ad callback that stores each loaded ad in HomeActivity.exitAd.
 */
package app.screens;

import android.os.RemoteException;

import com.app.nativex.statussaver.HomeActivity;

import h8.i00;
import h8.x50;

/**
 * Keeps the newest native ad as the home screen's exit ad, destroying the one it replaces.
 */
public final class HomeNativeAdLoadedListener implements p7.b_2.c_2 {
    public final HomeActivity activity;

    public HomeNativeAdLoadedListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void a(p7.b_2 loadedAd) {
        p7.b_2 previousAd = this.activity.exitAd;
        if (previousAd != null) {
            // Assumes the held ad is an i00; a RemoteException from its a.B() call is logged with
            // an empty message, and the new ad is stored either way.
            i00 previousAdImpl = (i00) previousAd;
            try {
                previousAdImpl.a.B();
            } catch (RemoteException remoteException) {
                x50.e("", remoteException);
            }
        }
        this.activity.exitAd = loadedAd;
    }
}
