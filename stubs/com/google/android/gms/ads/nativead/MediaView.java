// Stand-in for Google Mobile Ads MediaView: an outside service that cannot be had here (see README).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the content, unlike the Mobile Ads MediaView, which shows it.
     */
    public void setMediaContent(Object content) {
    }
}
