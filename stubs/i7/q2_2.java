// Stand-in for Google Mobile Ads MediaContent: an outside service that cannot be had here (see README).
package i7;

import com.google.android.gms.ads.VideoController;

public class q2_2 {
    public final VideoController controller = new VideoController();

    public VideoController a() {
        return controller;
    }
}
