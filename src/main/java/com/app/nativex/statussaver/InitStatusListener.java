/*
 * Runs when the ads SDK reports that initialization is done. It logs each adapter's name,
 * description and latency under the "MyApp" tag. It then calls
 * InterstitialLoader.loadInterstitial, and calls l7.a_2.a twice: once with the high-floor
 * interstitial unit id and an AdLoadCallback, and once with the low-floor id and a
 * SecondAdLoadCallback. It relies on MyApp.instance, which MyApp.onCreate sets before it starts
 * initialization.
 */
package com.app.nativex.statussaver;

import android.util.Log;

import app.saver.AdLoadCallback;
import app.saver.InterstitialHolder;
import app.saver.InterstitialLoader;
import app.saver.SecondAdHolder;
import app.saver.SecondAdLoadCallback;

import adinit.AdapterState;
import adinit.InitCompleteListener;
import adinit.InitStatus;

import java.util.Map;

public final class InitStatusListener implements InitCompleteListener {

    @Override
    public final void onInitializationComplete(InitStatus initializationStatus) {
        // The map is raw, so each value is cast to AdapterState. A value of any other type would
        // throw ClassCastException inside this callback.
        Map statusMap = initializationStatus.getAdapterStatusMap();
        for (Object o : statusMap.keySet()) {
            AdapterState adapterStatus = (AdapterState) statusMap.get(o);
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", o, adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
        InterstitialLoader.getInstance();
        // MyApp.instance serves as the Context for all three loads. It must already be set, which
        // holds when this listener is registered from MyApp.onCreate.
        InterstitialLoader.loadInterstitial(MyApp.instance);
        InterstitialHolder.getInstance();
        l7.a_2.a(MyApp.instance, MyApp.instance.getResources().getString(R.string.admob_interstitial_high_floorid), new b7.e_2(new b7.e_2.a_2()), new AdLoadCallback());
        SecondAdHolder.getInstance();
        l7.a_2.a(MyApp.instance, MyApp.instance.getResources().getString(R.string.admob_interstitial_low_floorid), new b7.e_2(new b7.e_2.a_2()), new SecondAdLoadCallback());
    }

}
