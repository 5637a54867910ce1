// Stand-in for Play Core AppUpdateOptions: an outside service that cannot be had here (see README).
package x9;

public class c_2 {
    public final int type;

    c_2(int type) {
        this.type = type;
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}
