/*
 * Wires a NativeAdView to the views of its layout, fills the body and call-to-action from
 * nativeAd's b() and c(), then binds the ad.
 */
package app.saver;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.nativex.statussaver.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Fills a native ad view (layout ad_unified_2) with the ad's texts and hands the ad to it. */
public final class NativeAdPopulator {
    public static void populate(p7.b_2 nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The getters below return the views registered just above; a null text hides the view as
        // INVISIBLE, which keeps its space in the layout.
        adView.getBodyView().setVisibility(nativeAd.b() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        adView.getCallToActionView().setVisibility(nativeAd.c() == null ? View.INVISIBLE : View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        adView.setNativeAd(nativeAd);
    }
}
