/*
 * Loads an interstitial for the ad unit id read from a string resource and keeps the result in the
 * static interstitialAd, which the inline callback sets on success or clears on failure. On
 * success it attaches an ActivityAdCallbackC, whose h clears interstitialAd again after showing
 * and casts callback to HomeActivity.LoaderAdCallback, rejecting null. So callback must be
 * assigned before the ad is shown.
 */
package app.saver;

import android.content.Context;
import android.util.Log;

import com.app.nativex.statussaver.R;

public final class InterstitialLoader {

    public static InterstitialLoader instance;

    public static InterstitialLoaderCallback callback=null;
    public interface InterstitialLoaderCallback{
    }

    public static InterstitialLoader getInstance(){
        if (instance == null){
            instance = new InterstitialLoader();
        }
        return instance;
    }
    public static l7.a_2 interstitialAd;

    public static void loadInterstitial(Context context) {

        String ad_unit_id = context.getResources().getString(R.string.admob_interstitial_medium_floorid);
        // Build the ad request and load the interstitial.
        b7.e_2.a_2 requestBuilder = new b7.e_2.a_2();

        l7.a_2.a(context, ad_unit_id, new b7.e_2(requestBuilder), new l7.b_2() {

            @Override
            public void e(b7.k_2 adError) {
                // Handle the error.
                Log.e("TAG", adError.b);
                // A failed load leaves no ad behind, so an ad from an earlier load is not kept.
                interstitialAd = null;
            }

            @Override
            public void g(Object t) {

                interstitialAd = (l7.a_2) t;
                Log.e("TAG", "onAdLoaded");
                interstitialAd.b(new ActivityAdCallbackC());

            }


        });
    }


}
