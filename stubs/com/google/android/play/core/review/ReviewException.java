// Stand-in for Play Core ReviewException: an outside service that cannot be had here (see README).
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public ReviewException(int errorCode) {
        super("Review error " + errorCode);
    }
}
