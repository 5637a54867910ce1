// Stand-in for Google Mobile Ads native-ad loaded listener wrapper: an outside service that cannot be had here (see README).
package h8;

public class j00 {
    public final p7.b_2.c_2 listener;

    public j00(p7.b_2.c_2 listener) {
        this.listener = listener;
    }
}
