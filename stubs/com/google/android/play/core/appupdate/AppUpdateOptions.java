// Stand-in for Play Core AppUpdateOptions: an outside service that cannot be had here (see README).
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public final int type;

    AppUpdateOptions(int type) {
        this.type = type;
    }

    public static AppUpdateOptions defaultOptions(int type) {
        return new AppUpdateOptions(type);
    }
}
