/*
 * Success callback for an app-update info request that starts the update flow from the home
 * activity when the info allows it.
 */
package app.screens;

import android.content.IntentSender;
import android.util.Log;

import com.app.nativex.statussaver.HomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class InAppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;

    public InAppUpdateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Only availability value 2 together with update type 0 being allowed goes on to start the
        // flow; any other combination does nothing.
        if (appUpdateInfo.updateAvailability() == 2) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                Log.d("InAppUpdate", "Update available ");
                try {
                    HomeActivity homeActivity = this.activity;
                    homeActivity.updateManager.startUpdateFlowForResult(appUpdateInfo, homeActivity);
                    return;
                }
                catch (IntentSender.SendIntentException sendIntentException) {
                    // If the flow cannot be launched, the exception is only printed and nothing
                    // retries it.
                    sendIntentException.printStackTrace();
                }
            }
        }
    }
}
