// Stand-in for Play Core AppUpdateInfo: an outside service that cannot be had here (see README).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** 1 none, 2 available. */
    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** No update type is allowed here. */
    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return false;
    }
}
