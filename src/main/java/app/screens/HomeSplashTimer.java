/*
 * Four-second countdown for the home splash that shows the remaining seconds and then reveals the
 * main layout. When the ispurchased preference is false, it copies three interstitial references
 * from their holders into the activity's slots and calls d on the first non-null one. In that case
 * it returns without switching layouts.
 */
package app.screens;

import android.os.CountDownTimer;
import android.view.View;

import app.saver.InterstitialHolder;
import app.saver.InterstitialLoader;
import app.saver.PreferenceStore;
import app.saver.SecondAdHolder;

import com.app.nativex.statussaver.HomeActivity;
import com.app.nativex.statussaver.MyApp;

public final class HomeSplashTimer extends CountDownTimer {
    public final HomeActivity activity;

    public HomeSplashTimer(HomeActivity homeActivity) {
        // 4000 ms in total with a tick every 500 ms, so the label refreshes about twice per
        // second.
        super(4000, 500);
        this.activity = homeActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.timeView.setVisibility(View.GONE);
        HomeActivity homeActivity;
        // Purchased users, and unpurchased users with all three references null, fall through to
        // hide the splash and show the main layout.
        if (!PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
            homeActivity = this.activity;
            l7.a_2 firstAd = InterstitialHolder.interstitialAd;
            homeActivity.adSlotTwo = firstAd;
            l7.a_2 secondAd = InterstitialLoader.interstitialAd;
            homeActivity.adSlotOne = secondAd;
            l7.a_2 thirdAd = SecondAdHolder.interstitialAd;
            homeActivity.adSlotThree = thirdAd;
            // Show the first interstitial that is ready.
            if (firstAd != null) {
                firstAd.d(homeActivity);
                return;
            }
            if (secondAd != null) {
                secondAd.d(homeActivity);
                return;
            }
            if (thirdAd != null) {
                thirdAd.d(homeActivity);
                return;
            }
        } else {
            homeActivity = this.activity;
        }
        homeActivity.splashLayout.setVisibility(View.GONE);
        this.activity.mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division plus one rounds up: 3500 ms shows 4s and 499 ms shows 1s.
        this.activity.timeView.setText(millisUntilFinished / 1000L + 1L + "s");
    }

}
