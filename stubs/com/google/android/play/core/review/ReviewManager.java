// Stand-in for Play Core ReviewManager: an outside service that cannot be had here (see README).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
    Task<Void> launchReviewFlow(Activity activity, ReviewInfo info);
}
