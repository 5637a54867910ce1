// Stand-in for Google Mobile Ads VideoController: an outside service that cannot be had here (see README).
package com.google.android.gms.ads;

public class VideoController {
    public final Object a = new Object();
    public Object b;
    public VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
