// Stand-in for Play Core's ReviewManager implementation: an outside service that cannot be had here (see README).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 implements ReviewManager {
    public final fa.d_2 a;

    public b_2(fa.d_2 service) {
        this.a = service;
    }

    /** Completes without showing anything. */
    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        // Play Core's starts the in-app review screen first.
        return Tasks.forResult(null);
    }
}
