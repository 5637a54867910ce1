// Stand-in for Play Core AppUpdateInfo: an outside service that cannot be had here (see README).
package x9;

public class a_2 {
    /** Update availability: 1 none, 2 available. */
    public final int a;

    public a_2(int availability) {
        this.a = availability;
    }

    /** The intent for an update of the given options; none here. */
    public Object a(c_2 options) {
        return null;
    }
}
