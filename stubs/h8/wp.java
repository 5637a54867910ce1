// Stand-in for Google Mobile Ads flag: an outside service that cannot be had here (see README).
package h8;

public class wp {
    public static final wp d = new wp();

    public Object e() {
        return Boolean.FALSE;
    }
}
