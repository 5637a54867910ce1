/*
 * Keeps SecondAdHolder.interstitialAd in step with the load outcome: e logs adError.b and clears
 * it, while g stores the cast result and attaches an ActivityAdCallbackD, whose h clears it again
 * once shown.
 */
package app.saver;

import android.util.Log;

public final class SecondAdLoadCallback extends l7.b_2 {


    @Override
    public void e(b7.k_2 adError) {
        // Handle the error.
        Log.e("TAG", adError.b);
        SecondAdHolder.interstitialAd = null;

    }

    @Override
    public void g(Object t) {

        SecondAdHolder.interstitialAd = (l7.a_2) t;

        Log.e("TAG", "onAdLoaded");

         SecondAdHolder.interstitialAd.b(new ActivityAdCallbackD());

    }


}
