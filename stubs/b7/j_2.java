// Stand-in for Google Mobile Ads FullScreenContentCallback: an outside service that cannot be had here (see README).
package b7;

public abstract class j_2 {
    /** Dismissed. */
    public void d() {
    }

    /** Failed to show. */
    public void f() {
    }

    /** Shown. */
    public void h() {
    }
}
