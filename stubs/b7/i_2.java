// Stand-in for Google Mobile Ads BaseAdView: an outside service that cannot be had here (see README).
package b7;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public final i7.f2_2 s = new i7.f2_2();
    public String adUnitId;
    public f_2 adSize;
    public c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    /**
     * Neither setter checks; the real BaseAdView throws when either is set twice.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: none is ever served, so the listener hears of the failure. */
    public void a(e_2 request) {
        if (listener != null) {
            listener.c(k_2.noFill());
        }
    }
}
