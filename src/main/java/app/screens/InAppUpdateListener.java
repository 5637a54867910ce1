package app.screens;

import android.content.IntentSender;
import android.util.Log;

import com.app.nativex.statussaver.HomeActivity;

public final class InAppUpdateListener implements ia.c_2 {
    public final HomeActivity activity;

    public InAppUpdateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void b(Object object) {
        x9.a_2 appUpdateInfo = (x9.a_2) object;
        // The update flow starts only for availability 2 and only when options for type 0 are
        // returned. Otherwise nothing happens.
        if (appUpdateInfo.a == 2) {
            if (appUpdateInfo.a(x9.c_2.c(0)) != null) {
                Log.d("InAppUpdate", "Update available ");
                try {
                    HomeActivity homeActivity = this.activity;
                    homeActivity.updateManager.e(appUpdateInfo, homeActivity);
                    return;
                }
                catch (IntentSender.SendIntentException sendIntentException) {
                    sendIntentException.printStackTrace();
                }
            }
        }
    }
}
