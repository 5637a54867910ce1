// Stand-in for Google Mobile Ads NativeAd: an outside service that cannot be had here (see README).
package p7;

public abstract class b_2 extends com.google.android.gms.ads.nativead.NativeAd {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
