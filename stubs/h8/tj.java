// Stand-in for Google Mobile Ads app-open load callback wrapper: an outside service that cannot be had here (see README).
package h8;

public class tj {
    public final d7.a_2.a_3 callback;
    public final String adUnitId;

    public tj(d7.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
