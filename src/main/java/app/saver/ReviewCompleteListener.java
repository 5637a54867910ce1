package app.saver;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

public final class ReviewCompleteListener implements ia.a_2 {
    public final ReviewRequester host;
    public final fa.b_2 reviewManager;

    public ReviewCompleteListener(ReviewRequester reviewRequester, fa.b_2 manager) {
        host = reviewRequester;
        reviewManager = manager;
    }

    /**
     * The result is cast to ReviewInfo only when task.e() holds. Otherwise nothing follows. host
     * is checked for null first and throws before the task is read.
     */
    @Override
    public final void c(ia.o task) {
        ReviewRequester reviewRequester = host;
        fa.b_2 manager = reviewManager;
        Objects.requireNonNull(reviewRequester);
        if (task.e()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.d();
            ((com.google.android.play.core.review.b_2) manager).a(reviewRequester.activity, reviewInfo).a(SaverCallbacks.instance);
        }
    }
}
