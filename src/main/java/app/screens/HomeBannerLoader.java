/*
 * Runnable that either hides the home screen's banner area or builds a banner view and loads it
 * there, depending on PackageChecker.isAvailable. A new b7.g_2 view is created on each run and
 * replaces whatever the container held. Its size comes from the container's width in dp, and it
 * receives a HomeAdListener before the request is sent.
 */
package app.screens;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import app.saver.PackageChecker;

import com.app.nativex.statussaver.HomeActivity;
import com.app.nativex.statussaver.R;

import java.util.Objects;

public final class HomeBannerLoader implements Runnable {
    public final HomeActivity activity;

    public HomeBannerLoader(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        if (PackageChecker.isAvailable()) {
            this.activity.bannerLayout.setVisibility(View.VISIBLE);
            HomeActivity homeActivity = this.activity;
            Objects.requireNonNull(homeActivity);
            try {
                homeActivity.bannerAdView = new b7.g_2(homeActivity);
                homeActivity.bannerAdView.setAdUnitId(homeActivity.getResources().getString(R.string.admob_banner_id));
                // Clearing the container first means a repeated run leaves only the newest view in
                // place.
                homeActivity.adViewContainer.removeAllViews();
                homeActivity.adViewContainer.addView(homeActivity.bannerAdView);
                Display defaultDisplay = homeActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = homeActivity.adViewContainer.getWidth();
                // Before layout the container width can be 0, so the screen width in pixels is
                // used instead; for example, 1080 px at density 2.625 gives 411 dp, which is
                // passed to b7.f_2.a.
                if (width == 0) {
                    width = displayMetrics.widthPixels;
                }
                b7.f_2 adSize = b7.f_2.a(homeActivity, (int) (width / density));
                homeActivity.bannerAdView.setAdSize(adSize);
                b7.e_2.a_2 requestBuilder = new b7.e_2.a_2();
                b7.e_2 adRequest = new b7.e_2(requestBuilder);
                homeActivity.bannerAdView.setAdListener(new HomeAdListener(homeActivity));
                homeActivity.bannerAdView.a(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.activity.bannerLayout.setVisibility(View.GONE);
        }
    }

}
