/*
 * Requests an in-app review flow for an Activity. The constructor builds the review manager from
 * the application context, or from the Activity itself when that is null, and keeps the Activity
 * for the launch. requestReview obtains a review-info task, either already failed when
 * reviewService.a is null or backed by a TaskCompletionSource. It then attaches a
 * ReviewCompleteListener, which launches the review flow on the kept Activity only when that task
 * succeeds.
 */
package app.saver;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewRequester {
    public com.google.android.play.core.review.b_2 reviewManager;
    public Activity activity;

    public ReviewRequester(Activity act) {
        Context context = act.getApplicationContext();
        if (context == null) {
            context = act;
        }

        reviewManager = new com.google.android.play.core.review.b_2(new fa.d_2(context));
        activity = act;
    }

    public final void requestReview() {
        fa.d_2 reviewService = reviewManager.a;
        x9.g_2 logger = fa.d_2.c;
        logger.d("requestInAppReview (%s)", reviewService.b);
        Task<ReviewInfo> reviewInfoTask;
        // With no service connection the task is completed at once with ReviewException(-1). The listener
        // below is still attached and runs on that result.
        if (reviewService.a == null) {
            logger.b("Play Store app is either not installed or not the official version");
            reviewInfoTask = Tasks.forException(new ReviewException(-1));
        } else {
            TaskCompletionSource<ReviewInfo> taskCompletionSource = new TaskCompletionSource<>();
            reviewService.a.b(new fa.c_2(reviewService, taskCompletionSource, taskCompletionSource), taskCompletionSource);
            reviewInfoTask = taskCompletionSource.getTask();
        }

        ReviewCompleteListener reviewListener = new ReviewCompleteListener(this, reviewManager);
        reviewInfoTask.addOnCompleteListener(reviewListener);
    }
}
