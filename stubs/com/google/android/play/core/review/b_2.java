// Stand-in for Play Core ReviewManager: an outside service that cannot be had here (see README).
package com.google.android.play.core.review;

import android.app.Activity;

public class b_2 implements fa.b_2 {
    public final fa.d_2 a;

    public b_2(fa.d_2 service) {
        this.a = service;
    }

    /** launchReviewFlow: completes without showing anything. */
    public ia.o a(Activity activity, ReviewInfo info) {
        return new ia.o(null, null);
    }
}
