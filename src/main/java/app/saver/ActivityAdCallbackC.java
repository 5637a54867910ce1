package app.saver;

import android.os.Handler;
import android.util.Log;

import com.app.nativex.statussaver.ContextBarHideRunnableB;
import com.app.nativex.statussaver.HomeActivity;

import java.util.Objects;

public final class ActivityAdCallbackC extends b7.j_2 {

    @Override
    public void d() {
        // Called when the ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");

    }

    @Override
    public void f() {
        // Called when the ad fails to show.
        Log.d("TAG", "The ad failed to show.");

    }

    @Override
    public void h() {
        // Called when ad is shown.
        InterstitialLoader.interstitialAd=null;
        // Don't forget to set the ad reference to null so you
        // don't show the ad a second time.
        HomeActivity.LoaderAdCallback callback = (HomeActivity.LoaderAdCallback) InterstitialLoader.callback;
        // Throws if InterstitialLoader.callback is null, and the cast throws if it is another
        // implementation.
        Objects.requireNonNull(callback);
        // Needs a thread with a Looper, as new Handler() binds to it. The runnable starts 1000 ms
        // later.
        new Handler().postDelayed(new ContextBarHideRunnableB(callback),1000);
        Log.d("TAG", "The ad was shown.");

    }
}
