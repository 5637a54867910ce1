// Stand-in for Play Core AppUpdateManager: an outside service that cannot be had here (see README).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;

/** No update is ever available here. */
public class AppUpdateManager {
    /**
     * Listeners are only held here; no install state is ever sent to them.
     */
    public final ArrayList<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(1));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public void completeUpdate() {
    }

    /**
     * Launches no flow and sends no activity result, unlike Play Core, which starts the update
     * screen.
     */
    public void startUpdateFlowForResult(AppUpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
    }
}
