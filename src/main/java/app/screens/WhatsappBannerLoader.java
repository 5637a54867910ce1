/*
 * Runnable that either hides the main activity's banner area or builds a banner view into
 * adContainer, depending on PackageChecker.isAvailable. Each run creates a new b7.g_2 stored in
 * adLoader, the field PurchaseUpdateListener later uses to remove ads. The size comes from the
 * container's width converted to dp, and a WhatsappAdListener is attached before the request is
 * sent.
 */
package app.screens;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import app.saver.PackageChecker;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

import java.util.Objects;

public final class WhatsappBannerLoader implements Runnable {
    public final WhatsappActivity activity;

    public WhatsappBannerLoader(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void run() {
        if (PackageChecker.isAvailable()) {
            this.activity.bannerLayout.setVisibility(View.VISIBLE);
            WhatsappActivity whatsappActivity = this.activity;
            Objects.requireNonNull(whatsappActivity);
            try {
                whatsappActivity.adLoader = new b7.g_2(whatsappActivity);
                whatsappActivity.adLoader.setAdUnitId(whatsappActivity.getResources().getString(R.string.admob_banner_id));
                // Removing old views first keeps only the newest banner view in the container when
                // this runs again.
                whatsappActivity.adContainer.removeAllViews();
                whatsappActivity.adContainer.addView(whatsappActivity.adLoader);
                Display defaultDisplay = whatsappActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = whatsappActivity.adContainer.getWidth();
                // An unlaid-out container reports width 0, so the display width is used instead;
                // for example, 720 px at density 2.0 gives 360 dp.
                if (width == 0) {
                    width = displayMetrics.widthPixels;
                }
                // The float result is truncated by the int cast, so 411.43 dp becomes 411.
                b7.f_2 adSize = b7.f_2.a(whatsappActivity, (int) (width / density));
                whatsappActivity.adLoader.setAdSize(adSize);
                b7.e_2.a_2 requestBuilder = new b7.e_2.a_2();
                b7.e_2 adRequest = new b7.e_2(requestBuilder);
                whatsappActivity.adLoader.setAdListener(new WhatsappAdListener(whatsappActivity));
                whatsappActivity.adLoader.a(adRequest);
            } catch (Exception e) {
                // Setup failures are printed only; the banner area stays visible, and adLoader may
                // already hold the new view.
                e.printStackTrace();
            }
        } else {
            this.activity.bannerLayout.setVisibility(View.GONE);
        }
    }

}
