package app.saver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Objects;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewRequester host;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(ReviewRequester reviewRequester, ReviewManager manager) {
        host = reviewRequester;
        reviewManager = manager;
    }

    /**
     * The result is cast to ReviewInfo only when task.isSuccessful() holds. Otherwise nothing follows. host
     * is checked for null first and throws before the task is read.
     */
    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewRequester reviewRequester = host;
        ReviewManager manager = reviewManager;
        Objects.requireNonNull(reviewRequester);
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(reviewRequester.activity, reviewInfo).addOnCompleteListener(SaverCallbacks.instance);
        }
    }
}
