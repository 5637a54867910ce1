// Stand-in for Play Core InstallState: an outside service that cannot be had here (see README).
package com.google.android.play.core.install;

public class InstallState {
    public final int status;

    public InstallState(int status) {
        this.status = status;
    }

    /** 11: downloaded. */
    public int installStatus() {
        return status;
    }
}
