// Stand-in for Firebase Analytics: an outside service that cannot be had here (see README).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Ignores the parameters; Firebase attaches them to later logged events.
     */
    public void setDefaultEventParameters(Bundle parameters) {
    }
}
