// Stand-in for Play Core InstallStateUpdatedListener: an outside service that cannot be had here (see README).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
