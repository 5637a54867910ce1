package app.saver;

import android.os.Handler;
import android.util.Log;

import com.app.nativex.statussaver.ContextBarHideRunnableA;
import com.app.nativex.statussaver.HomeActivity;

import java.util.Objects;

public final class ActivityAdCallbackB extends b7.j_2 {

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
        InterstitialHolder.interstitialAd=null;
        // Don't forget to set the ad reference to null so you
        // don't show the ad a second time.
        HomeActivity.HolderAdCallback callback = (HomeActivity.HolderAdCallback) InterstitialHolder.callback;
        // Throws if InterstitialHolder.callback is null, and the cast throws if it is another
        // implementation.
        Objects.requireNonNull(callback);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The runnable starts 1000 ms later.
        new Handler().postDelayed(new ContextBarHideRunnableA(callback),1000);
        Log.d("TAG", "The ad was shown.");

    }
}
