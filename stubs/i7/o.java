// Stand-in for Google Mobile Ads flag registry: an outside service that cannot be had here (see README).
package i7;

public class o {
    public static final o d = new o();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(h8.co flag) {
            return flag.value;
        }
    }
}
