// Stand-in for Google Mobile Ads InterstitialAdLoadCallback: an outside service that cannot be had here (see README).
package l7;

public abstract class b_2 {
    /** Failed to load. */
    public void e(b7.k_2 error) {
    }

    /** Loaded. */
    public void g(Object ad) {
    }
}
