// Stand-in for Google Mobile Ads LoadAdError: an outside service that cannot be had here (see README).
package b7;

public class k_2 {
    public final int a;
    public final String b;

    public k_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    /** The error every load reports here: no ad is ever served. */
    public static k_2 noFill() {
        return new k_2(3, "No fill: ads are not served in this build");
    }
}
