// Stand-in for Play Core ReviewInfo: an outside service that cannot be had here (see README).
package com.google.android.play.core.review;

public class ReviewInfo {
}
